package de.dortario.cubetto.plugin.e3.translation;

import com.semture.ecube.elements.types.E3Range;

/**
 * Unordered pair of ranges; two combinations are equal if they hold the same range instances in either order.
 */
public class E3RangeCombination
{
    private E3Range r1;

    private E3Range r2;

    public E3RangeCombination(E3Range r1, E3Range r2)
    {
        this.r1 = r1;
        this.r2 = r2;
    }

    /**
     * Summing the two hashes makes the value independent of order, so it agrees with equals for
     * swapped pairs.
     */
    public int hashCode()
    {
        return r1.hashCode() + r2.hashCode();
    }

    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        // A null or a foreign type makes the cast throw, and that is reported as not equal
        // instead.
        try
        {
            return (((E3RangeCombination) o).r1 == this.r1 && ((E3RangeCombination) o).r2 == this.r2)
                || (((E3RangeCombination) o).r1 == this.r2 && ((E3RangeCombination) o).r2 == this.r1);
        }
        catch (ClassCastException | NullPointerException e)
        {
            return false;
        }
    }
}
