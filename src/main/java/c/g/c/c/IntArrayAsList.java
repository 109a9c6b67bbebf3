/*
 * Serves part of an int array as a List of Integers, boxing values on get and unboxing on set.
 * Searches compare raw ints over the slice and report positions relative to start, and equals and
 * hashCode follow the List contract so these views mix with other lists. subList makes a new view
 * over the same array instead of copying.
 */
package c.g.c.c;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

import com.google.common.base.Preconditions;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Fixed-size List view over the slice array[start, end) of a shared int array; writes through set() change
 * the backing array.
 */
public class IntArrayAsList extends AbstractList implements RandomAccess, Serializable {
    /**
     * First array index of the slice, inclusive; end is exclusive, so size is end - start.
     */
    public final int start;
    public final int end;
    /**
     * The caller's array, stored as given: changes to it show through this list, and set writes
     * back into it.
     */
    public final int[] array;

    @Override
    public boolean contains(Object target) {
        int i;
        if (!(target instanceof Integer)) {
            return false;
        }
        int[] array = this.array;
        int value = ((Integer) target).intValue();
        int index = this.start;
        int limit = this.end;
        // Linear scan over the slice only: with array {4, 7, 9}, start 1 and end 3, contains(4) is
        // false because index 0 lies outside.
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
        // Index is checked against the slice size and then offset by start into the array.
        Preconditions.checkElementIndex(index, size());
        return Integer.valueOf(this.array[this.start + index]);
    }

    @Override // java.util.AbstractList
    public int indexOf(Object target) {
        // Returns the position relative to the slice start: with start = 2 and a match at array index
        // 5, the result is 3.
        int i;
        if (!(target instanceof Integer)) {
            return -1;
        }
        int[] array = this.array;
        int value = ((Integer) target).intValue();
        int index = this.start;
        int limit = this.end;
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
            return i - this.start;
        }
        return -1;
    }

    @Override // java.util.AbstractList
    public int lastIndexOf(Object target) {
        int i;
        if (!(target instanceof Integer)) {
            return -1;
        }
        int[] array = this.array;
        int value = ((Integer) target).intValue();
        int first = this.start;
        // Scanning down from end - 1 finds the last match first: for {5, 1, 5} over the whole
        // array, this returns 2 while indexOf returns 0.
        int index = this.end - 1;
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
            return i - this.start;
        }
        return -1;
    }

    @Override // java.util.AbstractList
    public Object set(int index, Object newValue) {
        // The cast runs before the index check, so a non-Integer throws ClassCastException first;
        // null passes the cast and is caught by requireNonNull after the bounds check, before the
        // array is written.
        Integer valueAsInt = (Integer) newValue;
        Preconditions.checkElementIndex(index, size());
        int[] array = this.array;
        int i = this.start + index;
        int oldValue = array[i];
        Objects.requireNonNull(valueAsInt);
        array[i] = valueAsInt.intValue();
        return Integer.valueOf(oldValue);
    }

    /**
     * Bounds are not checked here; callers must keep 0 <= start <= end <= values.length.
     */
    public IntArrayAsList(int[] values, int start, int end) {
        this.array = values;
        this.start = start;
        this.end = end;
    }

    @Override // java.util.AbstractList, java.util.AbstractCollection
    public boolean equals(@NullableDecl Object target) {
        if (target == this) {
            return true;
        }
        // Other lists fall back to AbstractList.equals, which compares element by element, so this
        // view can equal an ArrayList holding the same Integers.
        if (!(target instanceof IntArrayAsList)) {
            return super.equals(target);
        }
        IntArrayAsList intCast = (IntArrayAsList) target;
        int size = size();
        if (intCast.size() != size) {
            return false;
        }
        // Each side is read at its own offset, so views over different arrays or starts are equal
        // when their values match.
        for (int i = 0; i < size; i++) {
            if (this.array[this.start + i] != intCast.array[intCast.start + i]) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.AbstractList
    public int hashCode() {
        // Same formula as List.hashCode, since an Integer hashes to its value: for the slice {1,
        // 2}, (1 * 31 + 1) * 31 + 2 gives 994.
        int result = 1;
        for (int i = this.start; i < this.end; i++) {
            result = (result * 31) + this.array[i];
        }
        return result;
    }

    @Override // java.util.AbstractCollection
    public boolean isEmpty() {
        // Always reports non-empty, so every instance is expected to have end > start.
        return false;
    }

    @Override // java.util.AbstractCollection, java.util.List, java.util.Collection
    public int size() {
        return this.end - this.start;
    }

    @Override // java.util.AbstractList, java.util.List
    public List<Integer> subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        // An empty range returns the shared empty list instead of a view, which keeps every
        // IntArrayAsList non-empty as isEmpty and toString assume.
        if (fromIndex == toIndex) {
            return Collections.emptyList();
        }
        int[] array = this.array;
        int i = this.start;
        // Indexes are rebased onto the array: with start 2, subList(1, 3) views array[3, 5),
        // sharing the same storage.
        return new IntArrayAsList(array, fromIndex + i, i + toIndex);
    }

    public String toString() {
        // Reserves about five characters per element; reading array[start] unchecked relies on the slice
        // being non-empty.
        StringBuilder sb = new StringBuilder(size() * 5);
        sb.append('[');
        sb.append(this.array[this.start]);
        for (int i = this.start + 1; i < this.end; i++) {
            sb.append(", ");
            sb.append(this.array[i]);
        }
        sb.append(']');
        return sb.toString();
    }
}
