package K5;

import com.bumptech.glide.util.pool.FactoryPools;

/** Glide's FactoryPools.Factory with create under its shrunk name a. */
public interface a_2<T> extends FactoryPools.Factory<T> {
    T a();

    @Override
    default T create() {
        return a();
    }
}
