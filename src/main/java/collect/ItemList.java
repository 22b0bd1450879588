package collect;

import java.util.AbstractList;

/**
 * A fixed list of the items given to of(...).
 */
public final class ItemList<E> extends AbstractList<E> {
    private final E[] items;

    private ItemList(E[] items) {
        this.items = items;
    }

    @SafeVarargs
    public static <E> ItemList<E> of(E... items) {
        return new ItemList<>(items.clone());
    }

    @Override
    public E get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
