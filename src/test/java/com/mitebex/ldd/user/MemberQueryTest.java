package com.mitebex.ldd.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.ldd.user.wideget.GzRefreshLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import standin.Req;

/** Jobs Q1-Q12: the member-query tab, a member's detail and what opens from it (notes/kt.md J1-J11, J16). */
public class MemberQueryTest extends AppTest {
    private static final String VALID = "7C160838-9341-45BD-9A8E-9E380113216C";

    // ---- helpers ----

    /** Logs in and opens the 查询 tab. */
    private static MainActivity queryTab(String phone) {
        MainActivity main = logIn(phone, "123456a");
        tap(((LinearLayout) main.findViewById(R.id.ll_main_tabs)).getChildAt(2));
        return main;
    }

    /** The shown TextViews under root whose text contains s. */
    private static List<TextView> withText(View root, String s) {
        List<TextView> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(s)) out.add((TextView) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(withText(((ViewGroup) root).getChildAt(i), s));
        }
        return out;
    }

    private static TextView shown(View root, String s) {
        waitUntil("「" + s + "」 on screen", () -> !withText(root, s).isEmpty());
        return withText(root, s).get(0);
    }

    // ---- Q1 ----

    @Test
    public void q1MemberListPagesToTheEnd() {
        MainActivity main = queryTab("13800000001");
        GzRefreshLayout list = main.findViewById(R.id.fm_home_member_query_filter_result_list);
        shown(list, "陈晨");
        Req first = server.lastReceived("member/search_list");
        assertEquals(VALID, first.arg("status"));
        assertNull("a manager sees every adviser's members", first.arg("empId"));
        assertEquals("1", first.arg("page"));
        assertEquals(1 + 15, list.getAdapter().getItemCount());

        list.scrollBy(0, 100_000);
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 1 + 18);
        assertEquals("2", server.lastReceived("member/search_list").arg("page"));
        list.scrollBy(0, 100_000);
        shown(list, "没有更多了");
        assertEquals(2, server.received("member/search_list").size());
    }
}
