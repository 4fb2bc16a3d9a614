// Stand-in for XRecyclerView's adapter wrapper (library not served): shows the wrapped adapter's rows and follows its changes.
package cn.droidlover.xrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

@SuppressWarnings({"unchecked", "rawtypes"})
public class XRecyclerAdapter extends RecyclerView.Adapter {
  private final RecyclerView.Adapter inner;

  public XRecyclerAdapter(RecyclerView.Adapter adapter) {
    inner = adapter;
    inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override
      public void onChanged() {
        notifyDataSetChanged();
      }
    });
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return inner.onCreateViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    inner.onBindViewHolder(holder, position);
  }

  @Override
  public int getItemCount() {
    // Counts only the wrapped adapter's rows; the XRecyclerView library's wrapper also counts
    // header and footer views, which this stub lacks.
    return inner.getItemCount();
  }
}
