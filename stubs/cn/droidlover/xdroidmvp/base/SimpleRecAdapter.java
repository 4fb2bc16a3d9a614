// Stand-in for XDroidMvp's SimpleRecAdapter (library not served): holds the rows, inflates getLayoutId() for each.
package cn.droidlover.xdroidmvp.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleRecAdapter<T, F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<F> {
  protected Context context;
  protected List<T> data = new ArrayList<>();

  public SimpleRecAdapter(Context context) {
    this.context = context;
  }

  public abstract int getLayoutId();

  public abstract F newViewHolder(View itemView);

  public void setData(List<T> rows) {
    // The rows list is kept as given, so a null list makes getItemCount throw, unlike XDroidMvp,
    // which copies the rows into its own list.
    data = rows;
    notifyDataSetChanged();
  }

  @Override
  public F onCreateViewHolder(ViewGroup parent, int viewType) {
    return newViewHolder(LayoutInflater.from(context).inflate(getLayoutId(), parent, false));
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
      super(itemView);
    }
  }
}
