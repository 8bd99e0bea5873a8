/*
 * Sends a serial combined request, check-in plus user-centre info, through the request manager. It
 * then checks that the reply's checkin_info carries the day count and that AccountSession holds
 * the same count. The request uses CheckInOperation2's request type together with the combined
 * path. The After hook clears the stored user-centre info so that later tests do not see it.
 */
package cn.brivovia.library.network;

import static cn.brivovia.library.network.NetworkJobsTest.call;
import static org.junit.Assert.assertEquals;

import cn.brivovia.gamemanager.home.usercenter.model.pojo.CheckInCombineInfo;
import cn.brivovia.gamemanager.home.usercenter.model.pojo.UserCenterInfo;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.network.net.operation.ApiServerRule;
import cn.brivovia.library.network.net.operation.CheckInOperation2;
import cn.brivovia.library.network.net.request.CombineRequestTask;
import cn.brivovia.library.network.net.widget.CombineRequestInfo;
import cn.brivovia.library.util.combine.CombineType;
import cn.brivovia.modules.account.AccountSession;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** Check-in, sent as the serial combined request CheckInOperation2 serves. */
@RunWith(RobolectricTestRunner.class)
public class CheckInJobTest {
    /**
     * A rule that JUnit applies around each test; the combined request below is sent while it is
     * in effect.
     */
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @After
    public void forget() {
        AccountSession.getInstance().setUserCenterInfo(null);
    }

    @Test
    public void checkInStoresTheUserCenterInfoSentWithIt() throws Exception {
        CombineRequestInfo info = new CombineRequestInfo();
        info.combineMode = CombineRequestInfo.COMBINE_MODE_SERIAL;
        // The check-in call's alias is the ordinal of CombineType.CHECK_IN as a string, and the
        // user-centre call uses UserCenterInfo's alias; checkInDays 3 is the value read back
        // below.
        info.combineRequestInfos = new ArrayList<>(Arrays.asList(
                call(String.valueOf(CombineType.CHECK_IN.ordinal()), "/api/user.task.checkIn", "{\"checkInDays\":3}"),
                call(UserCenterInfo.ALIAS_USER_CENTER_INFO, "/api/user.home.getUserCenterInfo", "{}")));
        Request request = new Request(CheckInOperation2.REQUEST_TYPE);
        request.setRequestPath(CombineRequestTask.COMBINE_PATH);
        // The combine info travels as the request's server_request_info parameter.
        request.put("server_request_info", info);
        NetworkJobsTest.Outcome outcome = new NetworkJobsTest.Outcome();
        RequestManager.getInstance().sendRequest(request, outcome);

        // Blocks in Outcome.await; if an error arrives or the wait times out, result stays null
        // and this line throws.
        CheckInCombineInfo checkIn = outcome.await().result.getParcelable("checkin_info");
        assertEquals(3, checkIn.checkInInfo.checkInDays);
        // The user-centre info sent alongside is stored in AccountSession, so its check-in days
        // match the 3 sent.
        assertEquals(3, AccountSession.getInstance().getUserCenterInfo().userCheckInfo.checkInDays);
    }
}
