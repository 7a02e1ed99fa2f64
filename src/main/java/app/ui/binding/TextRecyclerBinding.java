/*
 * Abstract holder for the text_recycler layout with one TextView and one RecyclerView. The
 * superclass receives 0, and the factories cast the result of F2.i_2.v or F2.i_2.A for
 * R.layout.text_recycler.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;
import com.quaranix.messenger.android.R;

public abstract class TextRecyclerBinding extends F2.i_2 {
    public final RecyclerView recyclerView;
    public final TextView textView;

    /**
     * The TextView comes before the RecyclerView, and TextRecyclerBindingImpl fills them from its
     * bindings array at indices 3 and 2.
     */
    public TextRecyclerBinding(F2.c_2 bindingComponent, View view, TextView textView, RecyclerView recyclerView) {
        super(0, view, bindingComponent);
        this.textView = textView;
        this.recyclerView = recyclerView;
    }

    public static TextRecyclerBinding bind(View view) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (TextRecyclerBinding) F2.i_2.v(R.layout.text_recycler, view, null);
    }

    public static TextRecyclerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (TextRecyclerBinding) F2.i_2.A(layoutInflater, R.layout.text_recycler, viewGroup, z, null);
    }
}
