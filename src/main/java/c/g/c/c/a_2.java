package c.g.c.c;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Fixed-size List view over the slice d[e, f) of a shared int array; writes through set() change
 * the backing array.
 */
public class a_2 extends AbstractList implements RandomAccess, Serializable {
    public final int e;
    public final int f;
    public final int[] d;

    @Override
    public boolean contains(Object target) {
        // Linear scan of the slice; a non-Integer target, including null, is never found.
        int i;
        if (!(target instanceof Integer)) {
            return false;
        }
        int[] array = this.d;
        int value = ((Integer) target).intValue();
        int index = this.e;
        int limit = this.f;
        while (true) {
            if (index >= limit) {
                i = -1;
                break;
            } else if (array[index] == value) {
                i = index;
                break;
            } else {
                index++;
            }
        }
        if (i != -1) {
            return true;
        }
        return false;
    }

    @Override // java.util.AbstractList
    public Object get(int index) {
        // Index is checked against the slice size and then offset by e into the array.
        c.g.b.c.a_2.c(index, size());
        return Integer.valueOf(this.d[this.e + index]);
    }

    @Override // java.util.AbstractList
    public int indexOf(Object target) {
        // Returns the position relative to the slice start: with e = 2 and a match at array index
        // 5, the result is 3.
        int i;
        if (!(target instanceof Integer)) {
            return -1;
        }
        int[] array = this.d;
        int value = ((Integer) target).intValue();
        int index = this.e;
        int limit = this.f;
        while (true) {
            if (index >= limit) {
                i = -1;
                break;
            } else if (array[index] == value) {
                i = index;
                break;
            } else {
                index++;
            }
        }
        if (i >= 0) {
            return i - this.e;
        }
        return -1;
    }

    @Override // java.util.AbstractList
    public int lastIndexOf(Object target) {
        int i;
        if (!(target instanceof Integer)) {
            return -1;
        }
        int[] array = this.d;
        int value = ((Integer) target).intValue();
        int first = this.e;
        // Scans backwards from the last element of the slice, so the highest matching position is
        // returned.
        int index = this.f - 1;
        while (true) {
            if (index < first) {
                i = -1;
                break;
            } else if (array[index] == value) {
                i = index;
                break;
            } else {
                index--;
            }
        }
        if (i >= 0) {
            return i - this.e;
        }
        return -1;
    }

    @Override // java.util.AbstractList
    public Object set(int index, Object newValue) {
        // A non-Integer value fails this cast; a null value fails the requireNonNull check only
        // after the bounds check and the old value have been read.
        Integer valueAsInt = (Integer) newValue;
        c.g.b.c.a_2.c(index, size());
        int[] array = this.d;
        int i = this.e + index;
        int oldValue = array[i];
        Objects.requireNonNull(valueAsInt);
        array[i] = valueAsInt.intValue();
        return Integer.valueOf(oldValue);
    }

    public a_2(int[] values, int start, int end) {
        this.d = values;
        this.e = start;
        this.f = end;
    }

    @Override // java.util.AbstractList, java.util.AbstractCollection
    public boolean equals(@NullableDecl Object target) {
        if (target == this) {
            return true;
        }
        // Another kind of List falls back to the element-by-element comparison in AbstractList.
        if (!(target instanceof a_2)) {
            return super.equals(target);
        }
        a_2 intCast = (a_2) target;
        int size = size();
        if (intCast.size() != size) {
            return false;
        }
        // Compares ints directly without boxing; both slices may sit at different offsets in
        // different arrays.
        for (int i = 0; i < size; i++) {
            if (this.d[this.e + i] != intCast.d[intCast.e + i]) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.AbstractList
    public int hashCode() {
        // Same formula as List.hashCode, so equal lists of boxed Integers give equal hashes; e.g.
        // [1, 2] gives (31 + 1) * 31 + 2 = 994.
        int result = 1;
        for (int i = this.e; i < this.f; i++) {
            result = (result * 31) + this.d[i];
        }
        return result;
    }

    @Override // java.util.AbstractCollection
    public boolean isEmpty() {
        // Always reports non-empty, so every instance is expected to have f > e.
        return false;
    }

    @Override // java.util.AbstractCollection, java.util.List, java.util.Collection
    public int size() {
        return this.f - this.e;
    }

    @Override // java.util.AbstractList, java.util.List
    public List<Integer> subList(int fromIndex, int toIndex) {
        c.g.b.c.a_2.h(fromIndex, toIndex, size());
        // An empty range returns a shared empty list, keeping the rule that this type is never
        // empty.
        if (fromIndex == toIndex) {
            return Collections.emptyList();
        }
        int[] array = this.d;
        int i = this.e;
        // The sublist shares the same backing array, shifted by this slice's start.
        return new a_2(array, fromIndex + i, i + toIndex);
    }

    public String toString() {
        // Reserves about five characters per element; reading d[e] unchecked relies on the slice
        // being non-empty.
        StringBuilder sb = new StringBuilder(size() * 5);
        sb.append('[');
        sb.append(this.d[this.e]);
        for (int i = this.e + 1; i < this.f; i++) {
            sb.append(", ");
            sb.append(this.d[i]);
        }
        sb.append(']');
        return sb.toString();
    }
}
