package cn.brivovia.library.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SizeFormatterTest {

    @Test
    public void sizesUseTheLargestFittingUnit() {
        assertEquals("512B", SizeFormatter.format(512));
        assertEquals("1.5K", SizeFormatter.format(1536));
        assertEquals("3.0M", SizeFormatter.format(3L * 1024 * 1024));
    }

    @Test
    public void phoneNumbersAreElevenDigitsStartingWithOne() {
        assertTrue(SizeFormatter.matches("13800138000", SizeFormatter.getPhonePattern()));
        assertFalse(SizeFormatter.matches("23800138000", SizeFormatter.getPhonePattern()));
        assertFalse(SizeFormatter.matchesRegex("1380013800", SizeFormatter.getPhoneRegex()));
    }

    @Test
    public void galleryArgumentHoldsIndexAndUrlArrayText() throws Exception {
        JSONObject arg = new JSONObject(SizeFormatter.toJson(new String[]{"a.png", "b.png"}, 1).toString());
        assertEquals(1, arg.getInt("index"));
        assertEquals("b.png", new JSONArray(arg.getString("imageUrl")).getString(1));
    }
}
