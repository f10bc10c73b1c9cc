/*
 * Uses one TextView, added to the container at construction, to show the messages in turn. setData
 * stores the list, shows or hides the container and displays the first message. startWheelView
 * posts a runnable on the text view that reposts itself, moving the index forward by one modulo
 * the list size; stopWheelView removes that runnable. The started flag makes new data restart the
 * timer if the wheel was already running.
 */
package com.galvovo.mcc.more;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovo.mcc.repository.http.entity.user.MoreContentBean;
import com.xybt.framework.Page;

import java.util.List;

/**
 * The message wheel: shows the messages one after another, every 3 s while started. Hidden when
 * there are none.
 */
public class MoreWheelViewHolder {
    private static final long INTERVAL = 3000;
    private final ViewGroup container;
    private final TextView messageText;
    private List<MoreContentBean.ItemBean> messages;
    private int index;
    private boolean started;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // The modulo inside show wraps the index: with 3 messages, index 2 plus 1 gives 3 % 3
            // = 0.
            show(index + 1);
            // Reposts itself each time; only removeCallbacks in stopWheelView or startWheelView
            // breaks the chain.
            messageText.postDelayed(this, INTERVAL);
        }
    };

    public MoreWheelViewHolder(Page page, ViewGroup container) {
        this.container = container;
        messageText = new TextView(page.context());
        messageText.setTextColor(Color.parseColor("#333333"));
        messageText.setPadding(24, 12, 24, 12);
        container.addView(messageText);
        container.setVisibility(View.GONE);
    }

    public void setData(List<MoreContentBean.ItemBean> messages) {
        this.messages = messages;
        container.setVisibility(messages == null || messages.isEmpty() ? View.GONE : View.VISIBLE);
        // On an empty or null list this changes nothing, and the old text stays in the now hidden
        // container.
        show(0);
        if (started) {
            // Resets the 3 s timer to start from the first message. A new list with a single
            // message stops the wheel, because only lists with more than one message are posted.
            startWheelView();
        }
    }

    private void show(int position) {
        if (messages != null && !messages.isEmpty()) {
            index = position % messages.size();
            messageText.setText(messages.get(index).getMessage());
        }
    }

    public void startWheelView() {
        started = true;
        // Removed before posting, so repeated starts never run two chains at once.
        messageText.removeCallbacks(next);
        if (messages != null && messages.size() > 1) {
            messageText.postDelayed(next, INTERVAL);
        }
    }

    public void stopWheelView() {
        started = false;
        messageText.removeCallbacks(next);
    }
}
