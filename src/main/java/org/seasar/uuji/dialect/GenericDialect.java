/*
 * Catch-all dialect that accepts every database. Once initialized from JDBC metadata, it
 * normalizes identifier case to match how the database stores unquoted identifiers. Before
 * initialize runs, identifiers are converted to upper case.
 */
package org.seasar.uuji.dialect;

import java.sql.DatabaseMetaData;

import org.seasar.extension.jdbc.util.DatabaseMetaDataUtil;
import org.seasar.framework.beans.annotation.ParameterName;
import org.seasar.framework.util.StringUtil;
import org.seasar.uuji.DbmsDialect;

/**
 * 汎用的な{@link DbmsDialect}の実装クラスです。
 * 
 * @see org.seasar.uuji.DbmsDialect
 */
public class GenericDialect implements DbmsDialect {

    /**
     * The defaults assume upper-case storage until initialize reads the real settings from the
     * metadata.
     */
    private boolean upperCaseIdentifiers = true;

    private boolean lowerCaseIdentifiers = false;

    public boolean isApplied(
            @ParameterName("dbMetaData") final DatabaseMetaData dbMetaData) {
        return true;
    }

    public void initialize(
            @ParameterName("dbMetaData") final DatabaseMetaData dbMetaData) {
        upperCaseIdentifiers = DatabaseMetaDataUtil
                .storesUpperCaseIdentifiers(dbMetaData);
        lowerCaseIdentifiers = DatabaseMetaDataUtil
                .storesLowerCaseIdentifiers(dbMetaData);
    }

    public boolean storesUpperCaseIdentifiers() {
        return upperCaseIdentifiers;
    }

    public boolean storesLowerCaseIdentifiers() {
        return lowerCaseIdentifiers;
    }

    public String convertIdentifier(
            @ParameterName("identifier") final String identifier) {
        // Null and empty strings are returned unchanged, so no case conversion runs on them.
        if (StringUtil.isEmpty(identifier)) {
            return identifier;
        }
        // Upper case is tested first, so it wins if the metadata reported both. For example, with
        // lower-case storage "Emp_No" becomes "emp_no"; with neither flag set it comes back as is.
        if (upperCaseIdentifiers) {
            return identifier.toUpperCase();
        } else if (lowerCaseIdentifiers) {
            return identifier.toLowerCase();
        }
        return identifier;
    }

}
