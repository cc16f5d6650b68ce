/*
 * Binds a fixed array of drawable resource ids to a RecyclerView, one inflated item per id. The
 * protected constructor lets a subclass change only the item layout, while binding and counting
 * stay shared. Every item layout used must hold an ImageView with the id img_item, which the
 * ViewHolder looks up once per inflated view.
 */
package valbenix.employee_idcard.businesscardmaker_freecardmaker.Adapters_Package;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import valbenix.employee_idcard.businesscardmaker_freecardmaker.R;

/**
 * Shows one image per item, from the resource ids in images. The landscape editor lists its
 * preset backgrounds with it; the other adapters reuse it with their own item layout.
 */
public class Adapter_forbg extends RecyclerView.Adapter<Adapter_forbg.ViewHolder> {

    private final int[] images;
    private final int count;
    /**
     * Inflated for every item; R.layout.item_bg unless a subclass passes another layout.
     */
    private final int itemLayout;

    public Adapter_forbg(int[] images, int count) {
        this(images, count, R.layout.item_bg);
    }

    protected Adapter_forbg(int[] images, int count, int itemLayout) {
        this.images = images;
        this.count = count;
        this.itemLayout = itemLayout;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.image.setImageResource(images[position]);
    }

    @Override
    public int getItemCount() {
        // The list shows count items, not images.length, so count must not exceed the array length
        // or binding throws ArrayIndexOutOfBoundsException.
        return count;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_item);
        }
    }
}
