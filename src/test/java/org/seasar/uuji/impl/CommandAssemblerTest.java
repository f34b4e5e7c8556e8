/*
 * Checks that composing UPDATE or DELETE SQL for a table without a primary key throws
 * PrimaryKeyNotFoundRuntimeException; the LOG table here holds only MESSAGE.
 */
package org.seasar.uuji.impl;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.seasar.uuji.exception.PrimaryKeyNotFoundRuntimeException;

public class CommandAssemblerTest {

    @Test
    public void updateAndDeleteNeedAPrimaryKey() {
        TableMetadataImpl table = new TableMetadataImpl("LOG");
        table.addColumnMetadata(new ColumnMetadataImpl("MESSAGE", String.class, false, "message"));
        assertThrows(PrimaryKeyNotFoundRuntimeException.class,
                () -> UpdateCommandAssembler.composeSql(table, null, null));
        assertThrows(PrimaryKeyNotFoundRuntimeException.class,
                () -> DeleteCommandAssembler.composeSql(table, null, null));
    }

}
