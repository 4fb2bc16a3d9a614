// Stand-in for XDroidMvp's XFragment (library not served): inflates the layout, then newP() and initData().
package cn.droidlover.xdroidmvp.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class XFragment<P> extends Fragment {
  public abstract int getLayoutId();

  public abstract P newP();

  public abstract void initData(Bundle savedInstanceState);

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(getLayoutId(), container, false);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The presenter that newP() returns is dropped in this stub, unlike XDroidMvp, which keeps it
    // for getP().
    newP();
    initData(savedInstanceState);
  }

  public View requireView() {
    if (getView() == null) throw new IllegalStateException("Fragment " + this + " has no view");
    return getView();
  }
}
