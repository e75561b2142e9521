/*
 * Checks that YuppTV.getLoungeList builds items from a JSON array of content entries, with
 * defaults for absent fields and a stop at the first bad entry.
 */
package com.renrivel.yupptv.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YuppTVTest {

	@Test
	public void itemsCarryTheirFieldsWithTheLargeThumbnailWinning() throws Exception {
		ArrayList<YuppTV> items = YuppTV.getLoungeList(new JSONArray("[{'ID': '12', 'Title': 'Chess', 'Thumbnail': 's.png',"
				+ " 'Thumbnail_Large': 'l.png', 'Content': 'games/chess', 'Duration': '03:00'}, {'Title': 'Go', 'Thumbnail': 'g.png', 'Duration': null}]"));

		assertEquals(2, items.size());
		YuppTV chess = items.get(0);
		// The ID string becomes an int, and Thumbnail_Large wins over Thumbnail when both are
		// present.
		assertEquals(12, chess.getId());
		assertEquals("Chess", chess.getTitle());
		assertEquals("l.png", chess.getThumbnail());
		assertEquals("games/chess", chess.getContent());
		assertEquals("03:00", chess.getDuration());
		YuppTV go = items.get(1);
		// A missing ID gives 0; a missing field or a JSON null gives null.
		assertEquals(0, go.getId());
		assertEquals("g.png", go.getThumbnail());
		assertNull(go.getContent());
		assertNull(go.getDuration());
	}

	@Test
	public void malformedItemsKeepWhatWasParsedBeforeThem() throws Exception {
		ArrayList<YuppTV> items = YuppTV.getLoungeList(new JSONArray("[{'ID': 'x', 'Title': 'Lost'}, 7, {'Title': 'Never'}]"));

		assertEquals(1, items.size());
		// The non-numeric ID ends parsing inside the first item, which is kept without the title
		// read after it; later items are dropped.
		assertNull(items.get(0).getTitle());
	}
}
