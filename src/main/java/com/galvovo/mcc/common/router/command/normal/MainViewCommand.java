/*
 * Handles six router types that lead back to the main screen. Each one starts MainActivity with
 * NEW_TASK and CLEAR_TOP. Five of them then post a ChangeTabMainEvent on the default EventBus to
 * pick a tab. Type 7 picks no tab: it sets the preference that shows the future popup and finishes
 * the current activity.
 */
package com.galvovo.mcc.common.router.command.normal;

import android.content.Intent;

import com.galvovo.mcc.common.router.Command;
import com.galvovo.mcc.common.router.entity.MainViewCommandEntity;
import com.galvovo.mcc.events.main.ChangeTabMainEvent;
import com.galvovo.mcc.main.MainActivity;
import com.galvovo.mcc.repository.share_preference.SPApi;

import de.greenrobot.event.EventBus;

public class MainViewCommand extends Command<MainViewCommandEntity> {
    static {
        // Every type registered here has a case in start(). The switch has no default branch.
        register(MainViewCommand.class, MainViewCommandEntity.class, 4, 7, 13,
                15, 21, 17);
    }

    @Override
    public void start() {
        // Types map to tab indexes: 4→0, 13→1, 15→2, 17→3, 21→4. The tab event is posted after
        // MainActivity is started.
        switch (getType()) {
            case 4:
                gotoMain();
                EventBus.getDefault().post(new ChangeTabMainEvent(0));
                break;
            case 7:
                gotoMain();
                // The flag is stored in shared preferences, so it outlives this command.
                SPApi.app().setShowFuturePopup(true);
                // The current activity is finished after MainActivity has been started.
                request.getActivity().finish();
                break;
            case 13:
                gotoMain();
                EventBus.getDefault().post(new ChangeTabMainEvent(1));
                break;
            case 15:
                gotoMain();
                EventBus.getDefault().post(new ChangeTabMainEvent(2));
                break;
            case 17:
                gotoMain();
                EventBus.getDefault().post(new ChangeTabMainEvent(3));
                break;
            case 21:
                gotoMain();
                EventBus.getDefault().post(new ChangeTabMainEvent(4));
                break;
        }
    }

    private void gotoMain() {
        // 回到MainActivity
        Intent intent = new Intent(request.getActivity(), MainActivity.class);
        // CLEAR_TOP closes the activities stacked above an existing MainActivity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        request.startActivity(intent);
    }
}
