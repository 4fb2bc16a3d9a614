// Stand-in for XDroidMvp's default presenter (library not served): it holds no logic.
package cn.droidlover.xdroidmvp.mvp;

public class DPresent {
}
