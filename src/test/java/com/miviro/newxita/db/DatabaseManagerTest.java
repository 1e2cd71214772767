package com.miviro.newxita.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The local menu tables, written and read through DatabaseManager (greenDAO over SQLite). Runs with
 * the app's own NewXiTaApplication: DatabaseManager opens its database from that instance. One test
 * method, because DatabaseManager keeps the opened database in static fields.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    /** code, name, sort (stored as TYPE), count (LEVEL), icon (PID), remark (TOP_ID) */
    private static ArticleType nav(String code, String name, int type, int level, String pid, String topId) {
        return new ArticleType(null, code, name, type, level, pid, topId);
    }

    private static List<String> codes(List<ArticleType> types) {
        List<String> codes = new ArrayList<>();
        for (ArticleType t : types) {
            codes.add(t.getCode());
        }
        return codes;
    }

    @Test
    public void storesAndQueriesMenuRows() {
        DatabaseManager.replaceNavTypes(Arrays.asList(
                nav("1", "Shops", 1, 1, "", null),
                nav("2", "Articles", 0, 1, "", null),
                nav("10", "Food", 1, 2, "1", null),
                nav("101", "Noodles", 1, 3, "10", "1"),
                nav("102", "Tea", 0, 3, "10", "1"),
                nav("201", "News", 1, 3, "20", "2")));

        // query by PID
        List<ArticleType> top = DatabaseManager.queryNavTypesByPid("");
        assertEquals(Arrays.asList("1", "2"), codes(top));
        assertNotNull(top.get(0).getId());
        List<ArticleType> food = DatabaseManager.queryNavTypesByPid("10");
        assertEquals(Arrays.asList("101", "102"), codes(food));
        ArticleType noodles = food.get(0);
        assertEquals("Noodles", noodles.getName());
        assertEquals(Integer.valueOf(1), noodles.getSort());
        assertEquals(Integer.valueOf(3), noodles.getCount());
        assertEquals("1", noodles.getRemark());

        // one group per top entry: TOP_ID = its code AND LEVEL = 3 AND TYPE = 1
        List<List<ArticleType>> groups = DatabaseManager.queryNavTypeGroups(top, 1);
        assertEquals(2, groups.size());
        assertEquals(Collections.singletonList("101"), codes(groups.get(0)));
        assertEquals(Collections.singletonList("201"), codes(groups.get(1)));
        assertEquals(Collections.singletonList("102"), codes(DatabaseManager.queryNavTypeGroups(top, 0).get(0)));

        // replace drops the rows stored before
        DatabaseManager.replaceNavTypes(Collections.singletonList(nav("3", "Stores", 1, 1, "", null)));
        assertEquals(Collections.singletonList("3"), codes(DatabaseManager.queryNavTypesByPid("")));
        assertTrue(DatabaseManager.queryNavTypesByPid("10").isEmpty());

        // goods categories
        DatabaseManager.replaceGoodsTypes(Arrays.asList(
                new GoodsType(null, "608", "Fruit", 7, "http://img/fruit.png", "0", "608", true),
                new GoodsType(null, "609", "Apples", null, null, "608", "608", false)));
        List<GoodsType> goodsTop = DatabaseManager.queryGoodsTypesByPid("0");
        assertEquals(1, goodsTop.size());
        GoodsType fruit = goodsTop.get(0);
        assertNotNull(fruit.getKey());
        assertEquals("Fruit", fruit.getName());
        assertEquals(Integer.valueOf(7), fruit.getIcon());
        assertEquals("http://img/fruit.png", fruit.getIconUrl());
        assertEquals(Boolean.TRUE, fruit.getSelected());
        List<GoodsType> apples = DatabaseManager.queryGoodsTypesByPid("608");
        assertEquals(1, apples.size());
        assertEquals("609", apples.get(0).getIdx());
        assertEquals(Boolean.FALSE, apples.get(0).getSelected());
        assertNull(apples.get(0).getIcon());
    }
}
