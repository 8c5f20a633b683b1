/*
 * Immutable pair of row and column counts with value-based equality, hashing and a text form
 * labelled CollectionInfo.
 */
package unnamed;

public final class TableSize {
    /**
     * How many rows in the collection.
     */
    public final int rowCount;
    /**
     * Number of columns. Neither count is checked, so zero or negative values are stored as given.
     */
    public final int columnCount;

    public TableSize(int rowCount, int columnCount) {
        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TableSize)) {
            return false;
        }
        TableSize that = (TableSize)other;
        return this.rowCount == that.rowCount && this.columnCount == that.columnCount;
    }

    @Override
    public final int hashCode() {
        // The hash is rowCount * 31 + columnCount; for example, 2 rows and 3 columns give 65, and
        // int overflow simply wraps.
        int result = Integer.hashCode(this.rowCount) * 31;
        return Integer.hashCode(this.columnCount) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CollectionInfo(rowCount=");
        builder.append(this.rowCount);
        builder.append(", columnCount=");
        builder.append(this.columnCount);
        builder.append(")");
        String result = builder.toString();
        return result;
    }
}
