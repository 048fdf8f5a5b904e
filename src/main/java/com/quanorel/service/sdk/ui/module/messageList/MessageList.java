package com.quanorel.service.sdk.ui.module.messageList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanorel.service.sdk.interfaces.Interf;
import com.quanorel.service.sdk.model.out.JsonDialogMsg;
import com.quanorel.service.sdk.ui.R;
import com.quanorel.service.sdk.ui.adapter.ChatAdapter;
import com.quanorel.service.sdk.ui.module.inPutMenuNew.ChatInputMenuNew;
import com.quanorel.service.sdk.ui.utils.multiLan.MultiLanStringUtil;
import com.quanorel.service.sdk.utils.MsgManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The chat's message list: the rows of MsgManager.msgList under one header row (the loading
 * indicator), so a message's row is its index + 1. Pulling down loads older messages while there are more.
 */
public class MessageList extends SwipeRefreshLayout {
    /** Pictures still uploading; a history reload shows them again. */
    public static ArrayList<JsonDialogMsg> senddingPicture = new ArrayList<>();
    /** The server time of the newest message (ms); local notices are stamped just after it. */
    public static long sysTime;

    public ChatAdapter chatAdapter;
    /** The upload-progress views of the rows on screen, tagged with their message's id. */
    public List<View> layouts = new ArrayList<>();

    private final RecyclerView list;
    private final ProgressBar loading;
    private final Set<JsonDialogMsg> registered = new HashSet<>();
    private ChatInputMenuNew inputMenu;
    private Interf.OnRefreshListener refreshListener;
    private boolean isMore = true;

    public MessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        chatAdapter = new ChatAdapter(context, MsgManager.msgList, this);
        loading = new ProgressBar(context);
        chatAdapter.addHeaderView(loading, 0);
        list.setAdapter(chatAdapter);
        super.setOnRefreshListener(() -> {
            if (isMore && refreshListener != null) refreshListener.onRefresh();
            else setRefreshing(false);
        });
    }

    public void setOnRefreshListener(Interf.OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setInputMenu(ChatInputMenuNew inputMenu) {
        this.inputMenu = inputMenu;
    }

    /** Marks msg as one of this screen's (its upload progress is shown). */
    public void registerMessage(JsonDialogMsg msg) {
        registered.add(msg);
    }

    public boolean contains(JsonDialogMsg msg) {
        return registered.contains(msg);
    }

    /** Puts a page of history into the list (the first page scrolls to the newest). */
    public void addMessageList(ArrayList<JsonDialogMsg> msgs) {
        boolean first = MsgManager.msgList.isEmpty();
        for (JsonDialogMsg msg : msgs) MsgManager.mergeNewMsg(MsgManager.msgList, msg, null);
        setRefreshing(false);
        chatAdapter.notifyDataSetChanged();
        if (first) listScrollToBottom();
    }

    public void addMessageListBottom(ArrayList<JsonDialogMsg> msgs) {
        for (JsonDialogMsg msg : msgs) MsgManager.mergeNewMsg(MsgManager.msgList, msg, null);
        setRefreshing(false);
    }

    public void updateMessageList(ArrayList<JsonDialogMsg> msgs) {
        chatAdapter.notifyDataSetChanged();
    }

    public void setIsMore(boolean isMore) {
        this.isMore = isMore;
    }

    public void hideLoadingView() {
        loading.setVisibility(View.GONE);
        setRefreshing(false);
    }

    public void listScrollToBottom() {
        list.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    public void notifyChange() {
        chatAdapter.notifyDataSetChanged();
        listScrollToBottom();
    }

    public void notifyChange(JsonDialogMsg msg) {
        notifyChange();
    }

    public void notifyChangeNoScro(JsonDialogMsg msg) {
        int index = MsgManager.msgList.indexOf(msg);
        if (index >= 0) chatAdapter.notifyItemChanged(index + 1);
        else chatAdapter.notifyDataSetChanged();
    }

    /** Offers the visitor a person (a row with the connect button). */
    public void createAgentChat() {
        JsonDialogMsg msg = new JsonDialogMsg();
        msg.type = 1;
        msg.mt = 9;
        msg.content = MultiLanStringUtil.getString(R.string.xsycscsdk_agent_offer);
        msg.sTime = Math.max(sysTime + 1, System.currentTimeMillis()) + "";
        msg.fromMqtt = true;
        MsgManager.msgList.add(msg);
        notifyChange();
    }

    /** The queue notice goes: an agent took the chat. */
    public void queueSuccess() {
        chatAdapter.queueSuccess();
    }

    public void registerLayout(View layout) {
        if (!layouts.contains(layout)) layouts.add(layout);
    }

    public void unregisterLayout(View layout) {
        layouts.remove(layout);
    }

    public boolean hideFooter() {
        return inputMenu != null && inputMenu.hideFooter();
    }
}
