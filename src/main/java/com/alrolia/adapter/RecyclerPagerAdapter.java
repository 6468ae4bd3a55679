package com.alrolia.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.alrolia.initializer.Initializer;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A ViewPager adapter built like a RecyclerView adapter: every page is a (factory, holder class,
 * data) triple. A page's holder is made by its factory when the ViewPager instantiates the page,
 * bound with the page's data, and handed back to a per-class pool (after onRecycle) when the page
 * is destroyed, so a later page of the same class reuses it.
 */
public class RecyclerPagerAdapter extends PagerAdapter {

    private final List<Page<?>> pages = new ArrayList<>();
    private final Map<Class<?>, Deque<Holder<?>>> pool = new HashMap<>();

    /** Appends one page shown by a {@code holderClass} holder made by {@code factory}. */
    public <T> RecyclerPagerAdapter add(HolderFactory<T> factory, Class<? extends Holder<T>> holderClass, T data) {
        pages.add(new Page<>(factory, holderClass, data));
        notifyDataSetChanged();
        return this;
    }

    /** Same as {@link #add(HolderFactory, Class, Object)}. */
    public <T> RecyclerPagerAdapter addPage(HolderFactory<T> factory, Class<? extends Holder<T>> holderClass, T data) {
        return add(factory, holderClass, data);
    }

    /** The data of the page at {@code position}. */
    @SuppressWarnings("unchecked")
    public <T> T getData(int position) {
        return (T) pages.get(position).data;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Page<?> page = pages.get(position);
        Holder<?> holder = page.obtain(container, pool.get(page.holderClass));
        container.addView(holder.itemView);
        page.bind(holder, position);
        return holder;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Holder<?> holder = (Holder<?>) object;
        container.removeView(holder.itemView);
        holder.recycle();
        Deque<Holder<?>> holders = pool.get(holder.getClass());
        if (holders == null) {
            holders = new ArrayDeque<>();
            pool.put(holder.getClass(), holders);
        }
        holders.push(holder);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return object instanceof Holder && ((Holder<?>) object).itemView == view;
    }

    private static final class Page<T> {
        final HolderFactory<T> factory;
        final Class<? extends Holder<T>> holderClass;
        final T data;

        Page(HolderFactory<T> factory, Class<? extends Holder<T>> holderClass, T data) {
            this.factory = factory;
            this.holderClass = holderClass;
            this.data = data;
        }

        Holder<?> obtain(ViewGroup container, Deque<Holder<?>> pooled) {
            if (pooled != null && !pooled.isEmpty()) {
                return pooled.pop();
            }
            return factory.create(holderClass, container);
        }

        @SuppressWarnings("unchecked")
        void bind(Holder<?> holder, int position) {
            ((Holder<T>) holder).bind(position, data);
        }
    }

    /** Makes the holder of a page. */
    public interface HolderFactory<T> {
        Holder<T> create(Class<? extends Holder<T>> holderClass, ViewGroup parent);
    }

    /**
     * Makes holders by reflection: the holder class needs a constructor whose parameters are the
     * parent ViewGroup plus any of the objects given here, e.g. {@code (QuestionBoardActivity,
     * ViewGroup)} with the activity given, or a plain {@code (ViewGroup)}.
     */
    public static class ReflectHolderFactory<T> implements HolderFactory<T> {
        private final List<Object> args = new ArrayList<>();
        private final Map<Class<?>, Constructor<?>> constructors = new HashMap<>();

        public ReflectHolderFactory(Object... args) {
            for (Object arg : args) {
                if (arg != null) {
                    this.args.add(arg);
                }
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public Holder<T> create(Class<? extends Holder<T>> holderClass, ViewGroup parent) {
            Constructor<?> constructor = constructors.get(holderClass);
            if (constructor == null) {
                constructor = find(holderClass);
                constructors.put(holderClass, constructor);
            }
            Class<?>[] params = constructor.getParameterTypes();
            Object[] values = new Object[params.length];
            List<Object> left = new ArrayList<>(args);
            boolean parentSet = false;
            for (int i = 0; i < params.length; i++) {
                if (!parentSet && params[i].isAssignableFrom(ViewGroup.class)) {
                    values[i] = parent;
                    parentSet = true;
                    continue;
                }
                for (Object arg : left) {
                    if (params[i].isInstance(arg)) {
                        values[i] = arg;
                        left.remove(arg);
                        break;
                    }
                }
            }
            try {
                return (Holder<T>) constructor.newInstance(values);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException("Cannot create " + holderClass.getName(), cause);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create " + holderClass.getName(), e);
            }
        }

        /** The constructor taking a ViewGroup and the most of the given objects. */
        private Constructor<?> find(Class<?> holderClass) {
            Constructor<?> best = null;
            for (Constructor<?> c : holderClass.getDeclaredConstructors()) {
                if (c.isSynthetic()) {
                    continue;
                }
                List<Object> left = new ArrayList<>(args);
                boolean parent = false;
                boolean ok = true;
                for (Class<?> param : c.getParameterTypes()) {
                    if (!parent && param.isAssignableFrom(ViewGroup.class)) {
                        parent = true;
                        continue;
                    }
                    Object match = null;
                    for (Object arg : left) {
                        if (param.isInstance(arg)) {
                            match = arg;
                            break;
                        }
                    }
                    if (match == null) {
                        ok = false;
                        break;
                    }
                    left.remove(match);
                }
                if (ok && parent && (best == null || c.getParameterCount() > best.getParameterCount())) {
                    best = c;
                }
            }
            if (best == null) {
                throw new IllegalArgumentException("No constructor of " + holderClass.getName()
                        + " takes a ViewGroup plus " + args + "; available: "
                        + Arrays.toString(holderClass.getDeclaredConstructors()));
            }
            best.setAccessible(true);
            return best;
        }
    }

    /**
     * One page's view. onBind runs each time the page is shown with its data; onRecycle when the
     * ViewPager drops the page, before the holder is pooled for reuse.
     */
    public abstract static class Holder<T> {
        public final View itemView;
        private T data;
        private int position = -1;

        public Holder(ViewGroup parent, @LayoutRes int layoutId) {
            this.itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        }

        final void bind(int position, T data) {
            this.position = position;
            this.data = data;
            onBind(position, data);
        }

        final void recycle() {
            onRecycle(position, data);
        }

        protected void onBind(int position, T data) {
        }

        protected void onRecycle(int position, T data) {
        }

        /** The data bound last. */
        public T getData() {
            return data;
        }

        /** The page position bound last, -1 before the first bind. */
        public int getPosition() {
            return position;
        }

        protected final <V extends View> V findView(int id) {
            return itemView.findViewById(id);
        }

        protected final <V extends View, R> R findViewAs(int id, Initializer<V, R> initializer) {
            return initializer.initialize(itemView.<V>findViewById(id));
        }

        private Resources resources() {
            return itemView.getResources();
        }

        /** Colour through the resources. */
        protected final int getColor(@ColorRes int id) {
            return resources().getColor(id);
        }

        /** Colour through the context's theme. */
        public final int getThemedColor(@ColorRes int id) {
            return ContextCompat.getColor(itemView.getContext(), id);
        }

        protected final float getDimension(@DimenRes int id) {
            return resources().getDimension(id);
        }

        /** Same as getDimension, for holders outside the subclass chain. */
        public final float getDimension2(@DimenRes int id) {
            return getDimension(id);
        }

        protected final int getDimensionPixelSize(@DimenRes int id) {
            return resources().getDimensionPixelSize(id);
        }

        /** Same as getDimensionPixelSize, for holders outside the subclass chain. */
        public final int getDimensionPixelSize2(@DimenRes int id) {
            return getDimensionPixelSize(id);
        }
    }
}
