// Stand-in for FlycoTabLayout's tab entry (library not served).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
  String getTabTitle();

  int getTabSelectedIcon();

  int getTabUnselectedIcon();
}
