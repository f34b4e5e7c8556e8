/*
 * Stand-in for the outside framework's Node, written from this project's calls.
 */
package org.seasar.extension.sql;

/**
 * One part of a parsed SQL text; rendering writes it into a context.
 */
public interface Node {

    void accept(SqlContext ctx);

}
