// Stand-in for the quick adapter base: one layout per item, a convert hook, item click / long-click listeners and list edits.
package g.a.a.a.a;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import g.a.a.a.a.c.d_2;
import g.a.a.a.a.c.f_2;
import java.util.ArrayList;
import java.util.List;

public abstract class a<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final int layoutResId;
    private final List<T> data;
    private d_2 clickListener;
    private f_2 longClickListener;

    public a(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(VH holder, T item);

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return (VH) new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) clickListener.c(this, v, position);
        });
        holder.itemView.setOnLongClickListener(v -> longClickListener != null && longClickListener.a(this, v, position));
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void R(d_2 listener) {
        clickListener = listener;
    }

    public void T(f_2 listener) {
        longClickListener = listener;
    }

    public T y(int position) {
        return data.get(position);
    }

    public void K(T item) {
        int position = data.indexOf(item);
        data.remove(position);
        notifyItemRemoved(position);
    }

    public void f(int position, T item) {
        data.add(position, item);
        notifyItemInserted(position);
    }

    public List<T> q() {
        return data;
    }
}
