/*
 * Keeps a tree of path segments under a root node named "/". Each node marks whether an added path
 * ends there and carries a count that addPath pushes up to every ancestor. addPath splits a path
 * into parent and last segment, creates the missing nodes through findNode and getChild, and marks
 * the leaf terminal. collectTerminalPaths then lists the terminal nodes whose count is still 0.
 */
package com.ali.money.shield.sdk.cleaner.core;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public final class PathTree {
    TreeNode root = TreeNode.createNode("/", false);

    static final class TreeNode {
        TreeNode parent = null;
        boolean terminal = false;
        String name;
        /**
         * The root has depth 1, and createChild gives each child its parent's depth plus one.
         */
        int depth = 1;
        /**
         * Allocated on the first child only; a TreeMap makes collectTerminalPaths visit children
         * in sorted name order.
         */
        TreeMap<String, TreeNode> children;
        int count = 0;

        static TreeNode createNode(String name, boolean terminal) {
            TreeNode treeNode = new TreeNode();
            treeNode.name = name;
            treeNode.depth = 1;
            treeNode.terminal = terminal;
            return treeNode;
        }

        // Adds the value to this node and to every ancestor.
        public final void addCount(int delta) {
            // Walks parent links up to the root: addCount(3) on the leaf of "/a/b" adds 3 to b, a
            // and the root.
            TreeNode treeNode = this;
            do {
                treeNode.count += delta;
                treeNode = treeNode.parent;
            } while (treeNode != null);
        }

        private TreeNode createChild(String name, boolean terminal) {
            TreeNode createNode = createNode(name, false);
            if (this.children == null) {
                this.children = new TreeMap<>();
            }
            this.children.put(createNode.name, createNode);
            createNode.parent = this;
            createNode.depth = this.depth + 1;
            if (createNode.count != 0) {
                addCount(createNode.count);
            }
            return createNode;
        }

        public final TreeNode getChild(String name, boolean create) {
            if (this.children == null) {
                if (create) {
                    return createChild(name, false);
                }
                return null;
            }
            TreeNode treeNode = this.children.get(name);
            // Returns the existing child; a missing child is created only when create is true,
            // otherwise the result is null.
            return (treeNode != null || !create) ? treeNode : createChild(name, false);
        }
    }

    public final void addPath(String path, int count) {
        String[] splitPath = splitPath(path);
        if (splitPath != null) {
            TreeNode findNode = findNode(splitPath[0], true);
            String name = splitPath[1];
            TreeNode child = findNode.getChild(name, true);
            child.terminal = true;
            // Counts of zero or less are not propagated, so the new leaf's count stays as it was.
            if (count > 0) {
                child.addCount(count);
            }
        }
    }

    public final TreeNode findNode(String path, boolean create) {
        if (path != null && path.length() != 0) {
            // A leading separator is skipped; the end > start check below also skips empty
            // segments, so "/a//b" walks a, then b.
            int start = path.charAt(0) == '/' ? 1 : 0;
            TreeNode treeNode = this.root;
            // The loop stops once getChild returns null with create false, so findNode then
            // returns null for a path that is not in the tree.
            while (treeNode != null && start < path.length()) {
                int end = path.indexOf(47, start);
                if (end < 0) {
                    end = path.length();
                }
                if (end > start) {
                    treeNode = treeNode.getChild(path.substring(start, end), create);
                }
                start = end + 1;
            }
            return treeNode;
        }
        return null;
    }

    /**
     * Depth-first over the children; called on the root with an empty prefix it yields paths such
     * as "/a" and "/a/b".
     */
    void collectTerminalPaths(TreeNode treeNode, String prefix, ArrayList<String> paths) {
        if (treeNode != null && treeNode.children != null) {
            for (Map.Entry<String, TreeNode> entry : treeNode.children.entrySet()) {
                TreeNode child = entry.getValue();
                String childPath = prefix + "/" + child.name;
                // Because counts propagate upward, a terminal node with count 0 also had no
                // positive count added below it.
                if (child.terminal && child.count == 0) {
                    paths.add(childPath);
                }
                collectTerminalPaths(child, childPath, paths);
            }
        }
    }

    // Splits a path into its parent directory and its last segment.
    static String[] splitPath(String path) {
        String[] parts = null;
        if (path != null && path.length() != 0) {
            int lastIndexOf = path.lastIndexOf(47);
            String parent;
            // No separator or only a leading one gives parent "/": "a" and "/a" both give
            // {"/","a"}, while "/a/b" gives {"/a","b"} and "/a/" gives {"/a",""}.
            if (lastIndexOf <= 0) {
                parent = "/";
                if (lastIndexOf == 0) {
                    path = path.substring(1);
                }
            } else {
                parent = path.substring(0, lastIndexOf);
                path = path.substring(lastIndexOf + 1);
            }
            parts = new String[]{parent, path};
        }
        return parts;
    }
}
