/*
 * Walks a directory below a root and records relative paths or wildcard patterns into a
 * caller-supplied map keyed by their MD5, while registering the scanned directory with the owning
 * JunkScanner as a path entity. The depth argument picks one of three modes. The map is filled in
 * place, so a path or pattern that turns up twice lands on the same key and is simply overwritten.
 */
package com.ali.money.shield.sdk.cleaner.core;

import com.ali.money.shield.sdk.utils.MD5;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;

final class PathCollector {
    final HashMap map;
    final JunkScanner scanner;

    PathCollector(JunkScanner junkScanner, HashMap hashMap) {
        this.scanner = junkScanner;
        this.map = hashMap;
    }

    // Collects relative paths (keyed by their MD5) below root + relativePath.
    // A negative depth records the entries inside every subdirectory as "relativePath/*/name",
    // depth 0 records relativePath itself, a positive depth records the directories at that level.
    final void collectPaths(String root, String relativePath, int depth) {
        // A null relativePath does nothing, not even the entity registration.
        if (relativePath != null) {
            // Plain concatenation, so relativePath must carry its own leading separator: root
            // "/sdcard" and "/x" give "/sdcard/x".
            String fullPath = root + relativePath;
            // Registered before the mode is chosen, so every mode adds the entity, even when the
            // directory does not exist.
            this.scanner.addPathEntity(new JunkScanner.PathEntity(fullPath));
            File baseDir = new File(fullPath);
            if (depth < 0) {
                String[] names = baseDir.list();
                // list() returns null for a missing or unreadable directory, and then nothing is
                // recorded.
                if (names != null) {
                    for (String name : names) {
                        File subDir = new File(baseDir, name);
                        if (subDir.isDirectory()) {
                            String[] subNames = subDir.list();
                            if (subNames != null) {
                                for (String subName : subNames) {
                                    String pattern = relativePath + "/*/" + new File(subName).getName();
                                    this.map.put(MD5.toMd5(pattern), pattern);
                                }
                            }
                        }
                    }
                }
            } else if (depth == 0) {
                String md5 = MD5.toMd5(relativePath);
                this.map.put(md5, relativePath);
            } else {
                // Breadth-first walk from baseDir; the queue holds only directories still above
                // the target level.
                LinkedList linkedList = new LinkedList();
                linkedList.add(baseDir);
                int level = 0;
                int remaining = 0;
                while (!linkedList.isEmpty()) {
                    // remaining counts the entries left in the current level; when it reaches zero
                    // the queue holds exactly the next level, so level goes up by one.
                    if (remaining == 0) {
                        remaining = linkedList.size();
                        level++;
                    }
                    File file = (File) linkedList.removeFirst();
                    remaining--;
                    if (file.isDirectory()) {
                        String[] names = file.list();
                        if (names == null) {
                            continue;
                        }
                        for (String name : names) {
                            File child = new File(file, name);
                            if (child.isDirectory()) {
                                // With depth 1 the direct subdirectories of baseDir are recorded;
                                // with depth 2 baseDir's subdirectories are queued at level 1 and
                                // their own subdirectories are recorded at level 2.
                                if (level == depth) {
                                    // Made relative by cutting off the root's length: root
                                    // "/sdcard" and child "/sdcard/x/y" give "/x/y".
                                    String childPath = child.getAbsolutePath().substring(root.length());
                                    String md5 = MD5.toMd5(childPath);
                                    this.map.put(md5, childPath);
                                } else if (level < depth) {
                                    linkedList.add(child);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
