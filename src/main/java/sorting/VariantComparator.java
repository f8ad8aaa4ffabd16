package sorting;

import com.allara.foodbasics.model.GrocerySection;

import java.util.Comparator;

/**
 * Comparator group selected by kind; kind 1 orders grocery sections by their order, lower first.
 */
public final class VariantComparator implements Comparator<Object> {
    public final int kind;

    public VariantComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 1:
                // Integer.compare avoids the overflow of subtracting, as in MIN_VALUE minus 1.
                return Integer.compare(((GrocerySection) first).getOrder(), ((GrocerySection) second).getOrder());
            default:
                // Other kinds fail on their first comparison.
                throw new IllegalStateException("Unknown comparator kind " + this.kind);
        }
    }
}
