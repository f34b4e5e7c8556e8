/*
 * Stand-in for the outside framework's SqlParserImpl, written from this project's calls.
 */
package org.seasar.extension.sql.parser;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.seasar.extension.sql.Node;
import org.seasar.extension.sql.SqlContext;
import org.seasar.extension.sql.context.SqlContextImpl;

/**
 * Parses two-way SQL: plain SQL whose comments say what depends on the arguments.
 * <ul>
 * <li><code>/*name*&#47;</code> binds the argument name as a <code>?</code>, and drops the dummy
 * literal right behind it.</li>
 * <li><code>/*IF expr*&#47; ... /*END*&#47;</code> keeps its body when expr holds:
 * <code>x != null</code>, <code>x == null</code>, or a bare <code>x</code> that is
 * Boolean.TRUE.</li>
 * <li><code>/*BEGIN*&#47; ... /*END*&#47;</code> is kept only when a term in it is emitted: an IF
 * that holds, or a bind outside an IF. The first term emitted in it drops a leading AND, OR or
 * comma.</li>
 * </ul>
 */
public class SqlParserImpl {

    private static final Pattern CONDITION = Pattern.compile("(\\S+?)\\s*(?:(!=|==)\\s*null)?");

    private static final Pattern LEADING_CONJUNCTION = Pattern
            .compile("^(\\s*)(?:(?i)AND\\s|OR\\s|,\\s*)");

    private final String sql;

    public SqlParserImpl(final String sql) {
        this.sql = sql;
    }

    public Node parse() {
        final Deque<ContainerNode> open = new ArrayDeque<ContainerNode>();
        final ContainerNode root = new ContainerNode();
        open.push(root);
        int pos = 0;
        while (pos < sql.length()) {
            int start = sql.indexOf("/*", pos);
            if (start < 0) {
                start = sql.length();
            }
            if (start > pos) {
                open.peek().add(new TextNode(sql.substring(pos, start)));
            }
            if (start == sql.length()) {
                break;
            }
            final int end = sql.indexOf("*/", start + 2);
            if (end < 0) {
                throw new IllegalArgumentException("Comment without end: " + sql);
            }
            final String comment = sql.substring(start + 2, end).trim();
            pos = end + 2;
            if (comment.startsWith("IF ")) {
                final ContainerNode node = new IfNode(comment.substring(3).trim());
                open.peek().add(node);
                open.push(node);
            } else if (comment.equals("BEGIN")) {
                final ContainerNode node = new BeginNode();
                open.peek().add(node);
                open.push(node);
            } else if (comment.equals("END")) {
                if (open.peek() == root) {
                    throw new IllegalArgumentException("END without IF or BEGIN: " + sql);
                }
                open.pop();
            } else {
                open.peek().add(new BindVariableNode(comment));
                pos = skipDummyLiteral(pos);
            }
        }
        if (open.peek() != root) {
            throw new IllegalArgumentException("IF or BEGIN without END: " + sql);
        }
        return root;
    }

    /**
     * The end of the dummy literal at pos: a quoted string, or the text up to a blank, a comma, a
     * parenthesis or a comment.
     */
    private int skipDummyLiteral(int pos) {
        if (pos < sql.length() && sql.charAt(pos) == '\'') {
            final int end = sql.indexOf('\'', pos + 1);
            return end < 0 ? sql.length() : end + 1;
        }
        while (pos < sql.length() && " \t\r\n,()/".indexOf(sql.charAt(pos)) < 0) {
            pos++;
        }
        return pos;
    }

    private static String dropLeadingConjunction(final String sql) {
        return LEADING_CONJUNCTION.matcher(sql).replaceFirst("$1");
    }

    /**
     * Adds what term rendered to ctx. In a BEGIN block in which no term was emitted yet, the term
     * drops its leading AND, OR or comma.
     */
    private static void addTerm(final SqlContext ctx, final SqlContext term) {
        final String sql = term.getSql();
        ctx.addSql(ctx.isEnabled() ? sql : dropLeadingConjunction(sql), term.getBindVariables(),
                term.getBindVariableTypes());
        ctx.setEnabled(true);
    }

    private static class ContainerNode implements Node {

        private final List<Node> children = new ArrayList<Node>();

        void add(final Node child) {
            children.add(child);
        }

        public void accept(final SqlContext ctx) {
            for (Node child : children) {
                child.accept(ctx);
            }
        }

    }

    private static class TextNode implements Node {

        private final String text;

        TextNode(final String text) {
            this.text = text;
        }

        public void accept(final SqlContext ctx) {
            ctx.addSql(ctx.isEnabled() ? text : dropLeadingConjunction(text));
        }

    }

    private static class BindVariableNode implements Node {

        private final String name;

        BindVariableNode(final String name) {
            this.name = name;
        }

        public void accept(final SqlContext ctx) {
            ctx.addSql("?", new Object[] { ctx.getArg(name) }, new Class[] { ctx.getArgType(name) });
            ctx.setEnabled(true);
        }

    }

    private static class IfNode extends ContainerNode {

        private final String name;

        /**
         * "!=", "==", or null for a bare name.
         */
        private final String operator;

        IfNode(final String expression) {
            final Matcher matcher = CONDITION.matcher(expression);
            if (!matcher.matches()) {
                throw new IllegalArgumentException("Unknown condition: " + expression);
            }
            name = matcher.group(1);
            operator = matcher.group(2);
        }

        public void accept(final SqlContext ctx) {
            final Object value = ctx.getArg(name);
            final boolean holds = operator == null ? Boolean.TRUE.equals(value)
                    : (value == null) == operator.equals("==");
            if (holds) {
                final SqlContext body = new SqlContextImpl(ctx);
                super.accept(body);
                addTerm(ctx, body);
            }
        }

    }

    private static class BeginNode extends ContainerNode {

        public void accept(final SqlContext ctx) {
            final SqlContext block = new SqlContextImpl(ctx);
            block.setEnabled(false);
            super.accept(block);
            if (block.isEnabled()) {
                addTerm(ctx, block);
            }
        }

    }

}
