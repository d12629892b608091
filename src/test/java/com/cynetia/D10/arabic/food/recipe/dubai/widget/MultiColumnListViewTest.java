/*
 * Robolectric tests of MultiColumnPullToRefreshListView. list builds a view with a given
 * plaColumnNumber and an adapter of numbered strings. It wires the click, load-more and refresh
 * listeners so that all of them append to one events log, which the tests compare as text. drag
 * sends a down, a move and an up at a fixed x to imitate a vertical pull. The tests check that
 * items spread over the columns and that refresh and load-more each fire once until their complete
 * call re-arms them.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.cynetia.D10.arabic.food.recipe.dubai.Host;
import com.cynetia.D10.arabic.food.recipe.dubai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiColumnListViewTest {

    /**
     * Events from every listener land here in call order, so the assertions check both order and
     * count. JUnit makes a new instance per test, so the log starts empty.
     */
    private final List<String> events = new ArrayList<>();

    private MultiColumnPullToRefreshListView list(String columns, int items) {
        // An activity that has gone through setup gives the list a window to lay out in once
        // setContentView runs.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MultiColumnPullToRefreshListView list = new MultiColumnPullToRefreshListView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.plaColumnNumber, columns).build());
        List<String> data = new ArrayList<>();
        for (int i = 0; i < items; i++) {
            data.add("item " + i);
        }
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, data));
        list.setOnItemClickListener((parent, view, position, id) -> events.add("click " + parent.getItemAtPosition(position)));
        list.setOnLoadMoreListener(() -> events.add("more"));
        list.setOnRefreshListener(() -> events.add("refresh"));
        activity.setContentView(list);
        return list;
    }

    private static void drag(MultiColumnPullToRefreshListView list, float fromY, float toY) {
        // Every event has time 0 and x 10; only the change in y matters.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, toY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void itemsFillTheColumnsAndClicksReportTheirItem() {
        MultiColumnPullToRefreshListView list = list("3", 7);
        // With three columns the first child must be a group holding three views, one per column.
        assertEquals(3, ((ViewGroup) list.getChildAt(0)).getChildCount());
        assertEquals(7, list.getCount());
        // The click must report adapter item 5; a position shifted by a header or a column would
        // log a different item.
        Host.item(list, 5).performClick();
        assertEquals("[click item 5]", events.toString());
    }

    @Test
    public void loadMoreAndRefreshFireOnceUntilComplete() {
        MultiColumnPullToRefreshListView list = list("2", 60);
        // The 50-pixel pull is too short to refresh. The first 200-pixel pull fires once, and the
        // repeat before onRefreshComplete adds nothing. The two refreshes in the log therefore
        // prove both the threshold and the once-only rule.
        drag(list, 100, 150);
        drag(list, 100, 300);
        drag(list, 100, 300);
        list.onRefreshComplete();
        drag(list, 100, 300);
        assertEquals("[refresh, refresh]", events.toString());

        events.clear();
        // 60 items in two columns can scroll. Reaching the end fires more once, and going back to
        // the top and down again fires nothing until onLoadMoreComplete.
        Host.scrollToEnd(list);
        list.scrollTo(0, 0);
        Host.scrollToEnd(list);
        list.onLoadMoreComplete();
        list.scrollTo(0, 0);
        Host.scrollToEnd(list);
        assertEquals("[more, more]", events.toString());
        // This downward drag must log nothing: the list is scrolled away from the top, and the
        // last refresh was never completed.
        drag(list, 100, 300);
        assertEquals("[more, more]", events.toString());
    }
}
