package com.alrolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;

/**
 * Every id of the hand-written R classes that names a linked resource is the id aapt gave it
 * (pinned through the public.xml the build derives from them), and every styleable matches.
 */
public class HandWrittenRTest {

    private static final String[] PACKAGES = {"ajzbase", "course", "evaluation", "examination", "framework", "home",
            "liveplayer", "login", "practice", "user", "video"};

    @Test
    public void handWrittenIdsAreTheLinkedOnes() throws Exception {
        int compared = 0;
        for (String pkg : PACKAGES) {
            for (Class<?> type : Class.forName("com.alrolia." + pkg + ".R").getClasses()) {
                Class<?> linked;
                try {
                    linked = Class.forName("com.alrolia.app.aapt.R$" + type.getSimpleName());
                } catch (ClassNotFoundException e) {
                    continue;
                }
                for (Field field : type.getFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    Field other;
                    try {
                        other = linked.getField(field.getName());
                    } catch (NoSuchFieldException e) {
                        continue;
                    }
                    String where = pkg + ".R." + type.getSimpleName() + "." + field.getName();
                    if (type.getSimpleName().equals("styleable")) {
                        compared += compareStyleable(where, type, linked, field, other);
                    } else {
                        assertEquals(where, other.getInt(null), field.getInt(null));
                        compared++;
                    }
                }
            }
        }
        assertTrue("compared " + compared, compared > 1000);
    }

    /**
     * A styleable may be merged with a library's of the same name, so the arrays can differ: each
     * hand-written index must still name the same attribute as aapt's index does.
     */
    private static int compareStyleable(String where, Class<?> type, Class<?> linked, Field field, Field other) throws Exception {
        if (field.getType() == int[].class) {
            return 0;
        }
        String name = field.getName();
        String styleable = name.substring(0, name.indexOf('_'));
        int[] hand = (int[]) type.getField(styleable).get(null);
        int[] aapt = (int[]) linked.getField(styleable).get(null);
        assertEquals(where, aapt[other.getInt(null)], hand[field.getInt(null)]);
        return 1;
    }
}
