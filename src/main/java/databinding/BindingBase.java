/*
 * Drives data binding for subclasses: a LiveData change reaches LiveDataListener.onChanged,
 * handleFieldChange asks the subclass's onFieldChange whether it matters, and requestRebind posts
 * one rebind to the main thread that ends in the subclass's executeBindings. A contained binding
 * forwards rebind requests and execution to its container, so each pass starts at the outermost
 * binding. LiveData fields are observed only after setLifecycleOwner gives an owner, and requests
 * made while that owner is below STARTED are dropped, with pending bindings run at ON_START. The
 * static methods inflate layouts and walk their view trees into slot arrays.
 */
package databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * The app's data-binding base (the role of androidx.databinding.ViewDataBinding): holds the root
 * view, maps a layout's views into slots, observes LiveData fields and re-runs executeBindings
 * when one changes. F2.i_2 and app.binding.BindingBase are this class under their other names.
 */
public abstract class BindingBase {
    /** Key of the view tag that points from a root view back to its binding. */
    public static final int BINDING_TAG = com.quaranix.messenger.android.R.id.data_binding_tag;

    /**
     * Posted rebinds always run here, on the main thread, whichever thread called requestRebind.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final View mRoot;
    public final BindingComponent mBindingComponent;
    /**
     * One listener per local field id, made lazily by updateLiveDataRegistration; ids must be
     * below the count given to the constructor.
     */
    private final LiveDataListener[] localFieldObservers;
    private LifecycleOwner lifecycleOwner;
    private LifecycleEventObserver startListener;
    private BindingBase containingBinding;
    /**
     * Set under the lock by requestRebind and cleared by rebindRunnable, so many requests before
     * the post runs cause one pass.
     */
    private boolean pendingRebind;
    /**
     * Re-entry guard: a call to executeBindingsInternal while executeBindings runs becomes a
     * posted rebind instead of a nested pass.
     */
    private boolean isExecutingPendingBindings;
    private boolean rebindHalted;

    private final Runnable rebindRunnable = () -> {
        // The flag is cleared before the pass, so a change arriving during it can post a fresh
        // rebind instead of being lost.
        synchronized (this) {
            pendingRebind = false;
        }
        executePendingBindings();
    };

    protected BindingBase(int localFieldCount, View root, BindingComponent bindingComponent) {
        this.mBindingComponent = bindingComponent;
        this.localFieldObservers = new LiveDataListener[localFieldCount];
        this.mRoot = root;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract boolean onFieldChange(int localFieldId, int fieldId, Object object);

    protected abstract void executeBindings();

    public View getRoot() {
        return mRoot;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** Observes the LiveData fields with this owner; bindings wait while it is not started. */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (lifecycleOwner == owner) {
            return;
        }
        if (lifecycleOwner != null && startListener != null) {
            lifecycleOwner.getLifecycle().removeObserver(startListener);
        }
        lifecycleOwner = owner;
        if (owner != null) {
            // One start observer is made lazily and moved between owners; the old owner loses it
            // before the new one gets it.
            if (startListener == null) {
                startListener = (source, event) -> {
                    // requestRebind drops requests while the owner is below STARTED, so this runs
                    // whatever became pending in the meantime.
                    if (event == Lifecycle.Event.ON_START) {
                        executePendingBindings();
                    }
                };
            }
            owner.getLifecycle().addObserver(startListener);
        }
        // Listeners re-observe their LiveData with the new owner; with a null owner they stop,
        // since a listener only observes when it has an owner.
        for (LiveDataListener listener : localFieldObservers) {
            if (listener != null) {
                listener.setLifecycleOwner(owner);
            }
        }
    }

    /** Runs the pending bindings now, on the calling (main) thread. */
    public void executePendingBindings() {
        if (containingBinding == null) {
            executeBindingsInternal();
        } else {
            containingBinding.executePendingBindings();
        }
    }

    public void executeBindingsInternal() {
        if (isExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        isExecutingPendingBindings = true;
        rebindHalted = false;
        executeBindings();
        isExecutingPendingBindings = false;
    }

    /** Schedules executePendingBindings on the main thread, once, while the owner is started. */
    public void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        LifecycleOwner owner = lifecycleOwner;
        // A null owner skips this check, so such bindings are always scheduled; with an owner
        // below STARTED the request is dropped until ON_START.
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        // Check and set happen under the lock, so concurrent callers post at most one runnable.
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        MAIN.post(rebindRunnable);
    }

    /** Marks {@code binding} as an include of this one: its rebinds run through this binding. */
    public void setContainedBinding(BindingBase binding) {
        // A null binding is ignored; otherwise the included binding's requestRebind and
        // executePendingBindings go to this binding.
        if (binding != null) {
            binding.containingBinding = this;
        }
    }

    public void setRootTag(View view) {
        // The tag lets getBinding find this binding from the view, and bindInternal return it
        // instead of binding the view again.
        view.setTag(BINDING_TAG, this);
    }

    public void setRootTag(View[] views) {
        for (View view : views) {
            view.setTag(BINDING_TAG, this);
        }
    }

    /** Property change of an observable variable: re-binds what depends on it. */
    public void notifyPropertyChanged(int fieldId) {
        requestRebind();
    }

    /** Observes {@code liveData} as local field {@code localFieldId}; true when it changed. */
    public boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        // Example: an empty slot and a new LiveData create a listener, observe it with the current
        // owner and return true; the same LiveData again returns false; null detaches it and
        // returns true; null once more returns false. The detached listener stays in its slot for
        // reuse.
        LiveDataListener listener = localFieldObservers[localFieldId];
        if (liveData == null) {
            if (listener != null) {
                listener.setTarget(null);
                return true;
            }
            return false;
        }
        if (listener != null && listener.target == liveData) {
            return false;
        }
        if (listener == null) {
            listener = new LiveDataListener(localFieldId);
            listener.setLifecycleOwner(lifecycleOwner);
            localFieldObservers[localFieldId] = listener;
        }
        listener.setTarget(liveData);
        return true;
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (rebindHalted) {
            return;
        }
        if (onFieldChange(localFieldId, fieldId, object)) {
            requestRebind();
        }
    }

    public static BindingBase getBinding(View view) {
        if (view == null) {
            return null;
        }
        Object tag = view.getTag(BINDING_TAG);
        return tag instanceof BindingBase ? (BindingBase) tag : null;
    }

    /** Binds an inflated layout through the app's mapper (DataBindingUtil.bind). */
    public static BindingBase bindInternal(int layoutId, View view, BindingComponent component) {
        BindingBase existing = getBinding(view);
        if (existing != null) {
            return existing;
        }
        return DataBinderRegistry.mapper.getDataBinder(component, view, layoutId);
    }

    public static BindingBase bindInternal(int layoutId, View[] views, BindingComponent component) {
        // Unlike the single-view overload, this does not look for an existing binding on the
        // roots.
        return DataBinderRegistry.mapper.getDataBinder(component, views, layoutId);
    }

    /** Inflates {@code layoutId} into {@code parent} and binds it (DataBindingUtil.inflate). */
    public static BindingBase inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, BindingComponent component) {
        // When attached, inflate returns the parent, so new views are found by child count.
        // Example: a parent with 3 children gains 2 from a merge layout, so children 3 and 4 are
        // bound as an array; one new child is bound alone.
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (!useChildren) {
            return bindInternal(layoutId, view, component);
        }
        int added = parent.getChildCount() - startChildren;
        if (added == 1) {
            return bindInternal(layoutId, parent.getChildAt(parent.getChildCount() - 1), component);
        }
        View[] children = new View[added];
        for (int i = 0; i < added; i++) {
            children[i] = parent.getChildAt(i + startChildren);
        }
        return bindInternal(layoutId, children, component);
    }

    /**
     * Collects the views of a layout into {@code numBindings} slots: the root at slot 0, views
     * tagged {@code binding_N} at slot N, views whose id {@code viewsWithIds} names at its slot,
     * and layouts included by a slot's view (root tag {@code layout/<name>_0}) bound to their own
     * binding at the slot {@code includes} gives.
     */
    public static Object[] mapBindings(BindingComponent component, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        // Slots not found in the tree stay null; a tag or id index at or beyond numBindings throws
        // ArrayIndexOutOfBoundsException.
        Object[] bindings = new Object[numBindings];
        mapBindings(component, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    public static Object[] mapBindings(BindingComponent component, View[] roots, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        // All roots fill one shared array; a slot already taken by an earlier root is kept.
        for (View root : roots) {
            mapBindings(component, root, bindings, includes, viewsWithIds, true);
        }
        return bindings;
    }

    protected static Object[] mapBindings(View[] roots, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(null, roots, numBindings, includes, viewsWithIds);
    }

    private static void mapBindings(BindingComponent component, View view, Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        // A view tagged by another binding is skipped with its whole subtree, so nested bindings
        // keep their own views.
        if (getBinding(view) != null) {
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        int indexInIncludes = -1;
        boolean isBound = false;
        if (isRoot) {
            int index = 0;
            // A root tagged like layout/main_0 takes the number after its last underscore as its
            // slot; other roots take slot 0. Filled slots are never overwritten.
            if (tag != null && tag.startsWith("layout") && tag.lastIndexOf('_') > 0 && isNumeric(tag, tag.lastIndexOf('_') + 1)) {
                index = parseTagInt(tag, tag.lastIndexOf('_') + 1);
            }
            if (bindings[index] == null) {
                bindings[index] = view;
            }
            indexInIncludes = index;
            isBound = true;
        } else if (tag != null && tag.startsWith("binding_") && isNumeric(tag, 8)) {
            // The binding_ prefix is 8 characters, so binding_12 gives slot 12; digit runs beyond
            // int range make Integer.parseInt throw NumberFormatException.
            int index = parseTagInt(tag, 8);
            if (bindings[index] == null) {
                bindings[index] = view;
            }
            indexInIncludes = index;
            isBound = true;
        }
        // Only views no tag placed consult the id map; ids not above zero are skipped, and -1
        // means the id has no slot.
        if (!isBound) {
            int id = view.getId();
            if (id > 0 && viewsWithIds != null) {
                int index = viewsWithIds.get(id, -1);
                if (index >= 0 && bindings[index] == null) {
                    bindings[index] = view;
                }
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            boolean visited = false;
            // Includes are looked up only under a view that got a slot, using that slot as the key
            // into includes.
            if (includes != null && indexInIncludes >= 0 && indexInIncludes < includes.layouts.length
                    && includes.layouts[indexInIncludes] != null && child.getTag() instanceof String) {
                String childTag = (String) child.getTag();
                // Example: child tag layout/item_header_0 yields the name item_header, matched
                // against the include names listed for this slot.
                if (childTag.startsWith("layout/") && childTag.endsWith("_0")) {
                    String name = childTag.substring(7, childTag.length() - 2);
                    String[] names = includes.layouts[indexInIncludes];
                    for (int k = 0; k < names.length; k++) {
                        if (names[k].equals(name)) {
                            int index = includes.indexes[indexInIncludes][k];
                            if (bindings[index] == null) {
                                // The matched child becomes its own binding in the include's slot
                                // and is not descended into, so its views stay with that binding.
                                bindings[index] = bindInternal(includes.layoutIds[indexInIncludes][k], child, component);
                            }
                            visited = true;
                            break;
                        }
                    }
                }
            }
            if (!visited) {
                mapBindings(component, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    private static boolean isNumeric(String s, int start) {
        if (start >= s.length()) {
            return false;
        }
        for (int i = start; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static int parseTagInt(String s, int start) {
        return Integer.parseInt(s.substring(start));
    }

    /** Observes one LiveData local field, with the binding's lifecycle owner when it has one. */
    private final class LiveDataListener implements Observer<Object> {
        final int localFieldId;
        LiveData<?> target;
        LifecycleOwner owner;

        LiveDataListener(int localFieldId) {
            this.localFieldId = localFieldId;
        }

        @SuppressWarnings("unchecked")
        void setTarget(LiveData<?> liveData) {
            // The old LiveData is unobserved first, so a listener never watches two targets at
            // once.
            if (target != null) {
                ((LiveData<Object>) target).removeObserver(this);
            }
            target = liveData;
            // Without an owner the target is stored but not observed; a later setLifecycleOwner
            // starts observing it.
            if (target != null && owner != null) {
                ((LiveData<Object>) target).observe(owner, this);
            }
        }

        @SuppressWarnings("unchecked")
        void setLifecycleOwner(LifecycleOwner newOwner) {
            if (owner == newOwner) {
                return;
            }
            if (target != null) {
                ((LiveData<Object>) target).removeObserver(this);
            }
            owner = newOwner;
            if (target != null && owner != null) {
                ((LiveData<Object>) target).observe(owner, this);
            }
        }

        @Override
        public void onChanged(Object value) {
            // The LiveData itself, not the new value, is passed on, with field id 0.
            handleFieldChange(localFieldId, target, 0);
        }
    }
}
