// Stand-in: a read-only list iterator; hands iteration on to Guava's UnmodifiableListIterator shape.
package collect;

import com.google.common.collect.UnmodifiableListIterator;

import java.util.List;
import java.util.ListIterator;

public final class ImmutableListType extends UnmodifiableListIterator<Object> {
    private final ListIterator<Object> iterator;

    public ImmutableListType(List<Object> list) {
        this.iterator = list.listIterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }

    @Override
    public boolean hasPrevious() {
        return iterator.hasPrevious();
    }

    @Override
    public Object previous() {
        return iterator.previous();
    }

    @Override
    public int nextIndex() {
        return iterator.nextIndex();
    }

    @Override
    public int previousIndex() {
        return iterator.previousIndex();
    }
}
