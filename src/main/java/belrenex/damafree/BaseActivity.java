/*
 * A base Activity that manages a Google Play Games connection and offers leaderboard and
 * achievement helpers to subclasses. onCreate loads a bold font, reads the stored auto-connect
 * preference and builds the GoogleApiClient, and onStart connects it when allowed. A connection
 * failure starts one sign-in resolution at a time, and its result returns through
 * onActivityResult; a failed sign-in turns auto-connect off in preferences. The leaderboard popup
 * is built by chained asynchronous callbacks: the player's rank sets a separator flag, then top
 * scores and player-centred scores are merged into one list and shown in a dialog. The win-count
 * helpers read the player's score and submit it plus one.
 */
package belrenex.damafree;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.example.games.basegameutils.BaseGameUtils;

import java.util.ArrayList;

import static belrenex.damafree.DamaConstants.DAMA_TAG;

public class BaseActivity extends Activity
        implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{

    // Are we currently resolving a connection failure?
    public boolean mResolvingConnectionFailure = false;
    /**
     * Built in onCreate and null before that; each helper checks both null and isConnected before
     * it calls the Games API.
     */
    public GoogleApiClient mGoogleApiClient;
    // Set to true to automatically start the sign in flow when the Activity starts.
    // Set to false to require the user to click the button in order to sign in.
    public boolean mAutoStartSignInFlow = true;
    /**
     * Together with mAutoStartSignInFlow, this decides whether a connection failure opens the
     * resolution flow. Both are cleared when a resolution starts.
     */
    public boolean mSignInClicked = false;
    // When set, or while in the middle of the sign in flow, onStart() does not connect
    public boolean mExplicitSignOut = false;
    /**
     * Only read in onStart in this class; while it is true, onStart does not connect.
     */
    public boolean mInSignInFlow = false;
    /**
     * Shared between the nested leaderboard callbacks. When true, a separator row is inserted
     * between the top scores and the scores around the player, marking a gap in ranks.
     */
    public boolean scoreListDotStateGame;

    /**
     * A fresh editor is taken from damaSharedPrefs before each write, then applied asynchronously.
     */
    SharedPreferences.Editor prefsEditor;
    /**
     * Read once in onCreate, with true as the default when the key is missing. Later writes to the
     * preference do not update this field, so they only affect the next onCreate.
     */
    public boolean isAutoConnect;

    public SharedPreferences damaSharedPrefs;

    /**
     * Static and reassigned in every onCreate, so it refers to the most recently created instance.
     */
    public static BaseActivity currentActivity;
    /**
     * Stays null if the font asset cannot be loaded.
     */
    public Typeface faceBold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        try{
            // Any failure is caught here so the activity still starts without the bold font.
            faceBold = Typeface.createFromAsset(getAssets(), "fonts/note_worthy_bold.otf");
        }catch (Exception ex){
            ex.printStackTrace();
        }

        damaSharedPrefs = getSharedPreferences("DAMA_Rate", MODE_PRIVATE);
        isAutoConnect = damaSharedPrefs.getBoolean("isAutoConnect",true);
        // Create the Google API Client with access to Games
        connectGoogleApiClient();
    }

    private void connectGoogleApiClient(){
        // Registers this activity for both connection callbacks and requests the Games API with
        // its games scope.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                .build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connects only when no sign-in is in progress, the user has not signed out, and the
        // stored auto-connect setting allows it.
        if (!mInSignInFlow && !mExplicitSignOut && isAutoConnect) {
            // auto sign in
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Stops a second resolution from starting while one is still waiting for its activity
        // result.
        if (mResolvingConnectionFailure) {
            // already resolving
            return;
        }

        // if the sign-in button was clicked or if auto sign-in is enabled,
        // launch the sign-in flow
        if (mSignInClicked || mAutoStartSignInFlow) {
            // Both triggers are cleared first, so later failures do not reopen the sign-in flow
            // unless the user asks again.
            mAutoStartSignInFlow = false;
            mSignInClicked = false;
            mResolvingConnectionFailure = true;

            // Attempt to resolve the connection failure using BaseGameUtils.
            if (!isFinishing() && !BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, connectionResult,
                    GameServicesConstants.RC_SIGN_IN, R.string.signin_other_error)) {
                mResolvingConnectionFailure = false;
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // save locally the value
        prefsEditor = damaSharedPrefs.edit();
        // Stores the first word of the player's display name, or the default player string when no
        // player is available.
        prefsEditor.putString(
                "googleUsername",
                getUserName());
        prefsEditor.apply();
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects whatever the suspension cause was.
        mGoogleApiClient.connect();
    }

    @Override
    protected void onActivityResult(int request, int response, Intent data) {

        // The result of the sign-in resolution started in onConnectionFailed. Both flags are
        // cleared so a new attempt can begin.
        if (request == GameServicesConstants.RC_SIGN_IN) {
                mSignInClicked = false;
            mResolvingConnectionFailure = false;
            if (response == RESULT_OK) {
                // A successful sign-in retries the connection; onConnected runs once it succeeds.
                mGoogleApiClient.connect();
            } else {
                // Bring up an error dialog to alert the user that sign-in
                // failed.
                BaseGameUtils.showActivityResultError(this,
                        request, response, R.string.signin_failure);

                // Turn off auto login for later starts.
                prefsEditor = damaSharedPrefs.edit();
                prefsEditor.putBoolean(
                        "isAutoConnect",
                        false);
                prefsEditor.apply();
            }
        } else if (response == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED) {
            mGoogleApiClient.disconnect();
            // save locally the value
            prefsEditor = damaSharedPrefs.edit();
            prefsEditor.putBoolean(
                    "isAutoConnect",
                    false);
            prefsEditor.apply();
            mSignInClicked = false;
       }
    }

    /**
     * Returns the text before the first space of the current player's name, so "First Last" gives
     * "First" and a one-word name is returned whole. With no current player, the default player
     * string resource is returned.
     */
    private String getUserName() {
        if (Games.Players.getCurrentPlayer(getGoogleAPIClient()) != null){
            int index = Games.Players.getCurrentPlayer(getGoogleAPIClient()).getDisplayName().indexOf(" ");
            if(index != -1 && Games.Players.getCurrentPlayer(getGoogleAPIClient()).getDisplayName().length() >= index)
                return Games.Players.getCurrentPlayer(getGoogleAPIClient()).getDisplayName().substring(0, index);
            else
                return Games.Players.getCurrentPlayer(getGoogleAPIClient()).getDisplayName();
        }else
            return getResources().getString(R.string.default_p1);
    }

    public GoogleApiClient getGoogleAPIClient() {
        return mGoogleApiClient;
    }

    /**
     * leaderBoardId is a string resource id, resolved with getString. Nothing is loaded and no
     * popup appears unless the client is connected. In the callback, a valid rank of 1 or 2 clears
     * the separator flag and any other valid rank sets it. A missing score or a non-OK status
     * leaves it false. loadTop5Scores is then always called to build the popup.
     */
    public void loadCurrentUserScoreOfLeaderBoardForAllTime(int leaderBoardId) {

        Log.i(DAMA_TAG, "loadCurrentUserScoreOfLeaderBoardForAllTime");

        try {
            if (getGoogleAPIClient() != null && getGoogleAPIClient().isConnected()) {
                Games.Leaderboards.loadCurrentPlayerLeaderboardScore(getGoogleAPIClient(),
                        getString(leaderBoardId), LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC).setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
                    @Override
                    public void onResult(Leaderboards.LoadPlayerScoreResult loadPlayerScoreResult) {
                        Log.i(DAMA_TAG, "loadCurrentUserScoreOfLeaderBoardForAllTime - onResult");
                        boolean dotState = false;
                        if (isScoreNotNull(loadPlayerScoreResult)) {
                            if (isGameStatusOK(loadPlayerScoreResult)) {
                                Log.i(DAMA_TAG, "loadCurrentUserScoreOfLeaderBoardForAllTime - onResult: score is valid");
                                long rank = loadPlayerScoreResult.getScore().getRank();
                                Log.i(DAMA_TAG, "loadCurrentUserScoreOfLeaderBoardForAllTime: getRank is " + rank);
                                if(rank == 1 || rank == 2)
                                    dotState = false;
                                else
                                    dotState = true;
                            }
                        }
                        // Must be set before loadTop5Scores, whose callbacks may clear it.
                        scoreListDotStateGame = dotState;
                        loadTop5Scores(leaderBoardId);

                    }
                });
            }
        } catch (Exception ex) {
            Log.e(DAMA_TAG, "loadCurrentUserScoreOfLeaderBoardForToday Exception: " + ex.toString());
        }
    }

    /**
     * Loads up to three top scores and then up to three scores centred on the player, forcing a
     * reload each time. It builds the list as: top scores, an optional separator row, then centred
     * scores ranked above 3. For example, rank 10 gives 1,2,3, separator, 9,10,11. Rank 3 starts
     * with the flag set, but the centred ranks 2,3,4 include 4, which clears it, giving 1,2,3,4.
     */
    private void loadTop5Scores(int leaderBoardId) {
        final ArrayList<ScoreItemGameServices> arrayListScoresAll = new ArrayList<>();
        final ArrayList<ScoreItemGameServices> arrayListScoresCenter = new ArrayList<>();
        try {
            if(getGoogleAPIClient() != null && getGoogleAPIClient().isConnected()) {
                // Load top 3 scores
                Games.Leaderboards.loadTopScores(getGoogleAPIClient(), getString(leaderBoardId), LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC, 3, true).setResultCallback(new ResultCallback<Leaderboards.LoadScoresResult>() {
                    @Override
                    public void onResult(Leaderboards.LoadScoresResult loadScoresResult) {

                        for (LeaderboardScore score : loadScoresResult.getScores()) {
                            Log.i(DAMA_TAG, "TS - Name: " + score.getScoreHolderDisplayName() + " Score: " + score.getRank());
                            ScoreItemGameServices scoreItem = new ScoreItemGameServices();
                            scoreItem.setRank(score.getRank());
                            scoreItem.setName(score.getScoreHolderDisplayName());
                            scoreItem.setScore(score.getRawScore());
                            scoreItem.setDotState(false);
                            arrayListScoresAll.add(scoreItem);
                        }

                        // With fewer than three top scores there can be no gap, so the separator
                        // is turned off.
                        if(loadScoresResult.getScores().getCount() < 3)
                            scoreListDotStateGame = false;
                        // Each score's values are copied into ScoreItemGameServices before the
                        // buffer is released here.
                        loadScoresResult.getScores().release();

                        // Load 3 scores centered on current user
                        if(getGoogleAPIClient() != null && getGoogleAPIClient().isConnected()) {
                            try {
                                Games.Leaderboards.loadPlayerCenteredScores(getGoogleAPIClient(),
                                        getString(leaderBoardId), LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC, 3, true).setResultCallback(new ResultCallback<Leaderboards.LoadScoresResult>() {
                                    @Override
                                    public void onResult(Leaderboards.LoadScoresResult loadScoresResult) {

                                        for (LeaderboardScore score : loadScoresResult.getScores()) {
                                            Log.i(DAMA_TAG, "PCS - Name: " + score.getScoreHolderDisplayName() + " Score: " + score.getRank());
                                            // Ranks 1 to 3 are already in the top list, so they
                                            // are skipped to avoid duplicate rows.
                                            if (score.getRank() != 1 && score.getRank() != 2 && score.getRank() != 3) {
                                                // Rank 4 directly follows the top three, so there is
                                                // no gap to mark.
                                                if (score.getRank() == 4)
                                                    scoreListDotStateGame = false;

                                                ScoreItemGameServices scoreItem = new ScoreItemGameServices();
                                                scoreItem.setRank(score.getRank());
                                                scoreItem.setName(score.getScoreHolderDisplayName());
                                                scoreItem.setScore(score.getRawScore());
                                                scoreItem.setDotState(false);
                                                arrayListScoresCenter.add(scoreItem);
                                            }
                                        }
                                        loadScoresResult.getScores().release();

                                        // The separator item holds only its dot state, with no
                                        // rank, name or score.
                                        if (scoreListDotStateGame) {
                                            ScoreItemGameServices itemDot = new ScoreItemGameServices();
                                            itemDot.setDotState(true);
                                            arrayListScoresAll.add(itemDot);
                                        }

                                        if (arrayListScoresCenter.size() > 0) {
                                            arrayListScoresAll.addAll(arrayListScoresCenter);
                                        }
                                        // The popup is shown only when at least one row exists.
                                        if (arrayListScoresAll.size() > 0) {
                                            TopScoresAdapter adapter = new TopScoresAdapter(BaseActivity.this, arrayListScoresAll);
                                            showTopWinnersPopup(adapter,leaderBoardId);
                                        }
                                    }
                                });
                            }catch (SecurityException exception){
                                exception.printStackTrace();
                            }
                        }
                    }
                });
            }
        } catch (Exception ex) {
            Log.e(DAMA_TAG, "loadTop5Scores Exception: " + ex.toString());
        }
    }

    /**
     * Reassigned for each popup; addHeaderViewToScoreList reads it, so it must be set first.
     */
    ListView listTopWinners;
    /**
     * Returns at once if the activity is finishing. Otherwise the dialog is shown first, then its
     * window is sized to wrap its content, centred and given a transparent background, and the
     * layout is attached last.
     */
    public void showTopWinnersPopup(TopScoresAdapter adapter,int leaderBoardId) {
        if(isFinishing())
            return;
        final Dialog dialogTopWinners = new Dialog(this);
        dialogTopWinners.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.popup_top_winners,null);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialogTopWinners.getWindow();


        dialogTopWinners.setCancelable(true);
        if(!isFinishing())
            dialogTopWinners.show();

        // Starts from the window's current attributes and overrides only size and gravity.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;

        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogTopWinners.setContentView(view);

        listTopWinners = view.findViewById(R.id.listTopWinners);
        // The header is added before setAdapter, which older ListView versions require.
        addHeaderViewToScoreList(leaderBoardId);
        listTopWinners.setAdapter(adapter);

        LinearLayout btnOk = view.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTopWinners.dismiss();
            }
        });
    }

    /**
     * Only the easy, medium and hard leaderboard ids produce a header, whose text is the level
     * name, a space, and the game-winners string.
     */
    private void addHeaderViewToScoreList(int leaderBoardId) {
        LayoutInflater inflater = getLayoutInflater();
        TextView viewHeader = null;
        if (leaderBoardId == R.string.leaderboard_top_game_winners__easy){
            viewHeader = (TextView)inflater.inflate(R.layout.score_list_header, listTopWinners, false);
            viewHeader.setText(getResources().getString(R.string.level_easy) + " " + getResources().getString(R.string.game_winners));
            // A null data object and false make the header non-selectable.
            listTopWinners.addHeaderView(viewHeader, null, false);
        }else if (leaderBoardId == R.string.leaderboard_top_game_winners__medium) {
            viewHeader = (TextView)inflater.inflate(R.layout.score_list_header, listTopWinners, false);
            viewHeader.setText(getResources().getString(R.string.level_medium) + " " + getResources().getString(R.string.game_winners));
            listTopWinners.addHeaderView(viewHeader, null, false);
        }else if(leaderBoardId == R.string.leaderboard_top_game_winners__hard){
            viewHeader = (TextView)inflater.inflate(R.layout.score_list_header, listTopWinners, false);
            viewHeader.setText(getResources().getString(R.string.level_hard) + " " + getResources().getString(R.string.game_winners));
            listTopWinners.addHeaderView(viewHeader, null, false);
        }
        viewHeader.setTypeface(faceBold);

    }

    /**
     * Increments the achievement by one step. A failure from increment is caught on its own, so
     * the popup view is still set. A SecurityException from the outer calls is also caught.
     */
    public void incrementMilitaryRank(String achievementId) {
        try {
            if (getGoogleAPIClient() != null && getGoogleAPIClient().isConnected()) {
                Log.i(DAMA_TAG, "Achievement is incremented. ID is " + achievementId);
                try {
                    Games.Achievements.increment(getGoogleAPIClient(), achievementId, 1);
                }catch(Exception ex){
                    ex.printStackTrace();
                }
                // Achievement popups are shown inside this activity's root content frame.
                FrameLayout toastContainer = findViewById(android.R.id.content);
                // Achievement popups are directed to this screen's content view, which is attached
                // to its window.
                Games.setViewForPopups(getGoogleAPIClient(), toastContainer);
            }else{
                Log.i(DAMA_TAG, "getGoogleApiClient() return null or not connected");
            }
        }catch (SecurityException e){
            e.printStackTrace();
        }

    }

    /**
     * Unlocks the achievement when connected and directs achievement popups to this activity's
     * content view. A SecurityException during unlock is caught and printed.
     */
    public void unlockAchievements(String achievementId) {
        if (getGoogleAPIClient() != null && getGoogleAPIClient().isConnected()) {
            try {
                Games.Achievements.unlock(getGoogleAPIClient(), achievementId);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            FrameLayout toastContainer = findViewById(android.R.id.content);
            Games.setViewForPopups(getGoogleAPIClient(), toastContainer);
        } else {
            Log.i(DAMA_TAG, "getGoogleApiClient() return null or not connected");
        }
    }

    /**
     * Adds one win to the easy leaderboard with a read-then-write sequence: it loads the player's
     * all-time public score and submits that value plus one. For example, a raw score of 7 submits
     * 8. With no score, 1 is submitted. With a score but a non-OK status, nothing is submitted.
     */
    public void loadScoreOfLeaderBoardEasy() {
        Log.i(DAMA_TAG, "loadScoreOfLeaderBoard - Easy");

        if(getGoogleAPIClient() != null && getGoogleAPIClient().isConnected()) {
            Games.Leaderboards.loadCurrentPlayerLeaderboardScore(getGoogleAPIClient(),
                    getString(R.string.leaderboard_top_game_winners__easy), LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC).setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {

                @Override
                public void onResult(Leaderboards.LoadPlayerScoreResult loadPlayerScoreResult) {
                    Log.i(DAMA_TAG, "loadCurrentPlayerLeaderboardScore - onResult");
                    // The connection is checked again because the result arrives asynchronously.
                    if (getGoogleAPIClient() != null && getGoogleAPIClient().isConnected()) {
                        if (isScoreNotNull(loadPlayerScoreResult)) {
                            if (isGameStatusOK(loadPlayerScoreResult)) {
                                Log.i(DAMA_TAG, "loadCurrentPlayerLeaderboardScore - onResult: score is valid");
                                long score = loadPlayerScoreResult.getScore().getRawScore();
                                Log.i(DAMA_TAG, "loadCurrentPlayerLeaderboardScore: score is " + score);
                                Games.Leaderboards.submitScoreImmediate(getGoogleAPIClient(),
                                        getString(R.string.leaderboard_top_game_winners__easy), score+1);
                            }
                        }else{
                            Games.Leaderboards.submitScoreImmediate(getGoogleAPIClient(),
                                    getString(R.string.leaderboard_top_game_winners__easy), 1);
                        }
                    }
                }
            });
        }
    }


    /**
     * The same read-then-write sequence as the easy version, but for the medium leaderboard, and
     * each submission catches SecurityException.
     */
    public void loadScoreOfLeaderBoardMedium() {
        Log.i(DAMA_TAG, "loadScoreOfLeaderBoard - Medium");

        if(getGoogleAPIClient() != null && getGoogleAPIClient().isConnected()) {
            Games.Leaderboards.loadCurrentPlayerLeaderboardScore(getGoogleAPIClient(),
                    getString(R.string.leaderboard_top_game_winners__medium), LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC).setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {

                @Override
                public void onResult(Leaderboards.LoadPlayerScoreResult loadPlayerScoreResult) {
                    Log.i(DAMA_TAG, "loadCurrentPlayerLeaderboardScore - onResult");
                    if (getGoogleAPIClient() != null && getGoogleAPIClient().isConnected()) {
                        if (isScoreNotNull(loadPlayerScoreResult)) {
                            if (isGameStatusOK(loadPlayerScoreResult)) {
                                Log.i(DAMA_TAG, "loadCurrentPlayerLeaderboardScore - onResult: score is valid");
                                long score = loadPlayerScoreResult.getScore().getRawScore();
                                Log.i(DAMA_TAG, "loadCurrentPlayerLeaderboardScore: score is " + score);
                                try {
                                    Games.Leaderboards.submitScoreImmediate(getGoogleAPIClient(),
                                            getString(R.string.leaderboard_top_game_winners__medium), score+1);
                                }catch (SecurityException ex){
                                    ex.printStackTrace();
                                }
                            }
                        }else{
                            try {
                                Games.Leaderboards.submitScoreImmediate(getGoogleAPIClient(),
                                        getString(R.string.leaderboard_top_game_winners__medium), 1);
                            }catch (SecurityException ex){
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * The same read-then-write sequence for the hard leaderboard, with SecurityException caught
     * around each submission.
     */
    public void loadScoreOfLeaderBoardHard() {
        Log.i(DAMA_TAG, "loadScoreOfLeaderBoard - Hard");

        if(getGoogleAPIClient() != null && getGoogleAPIClient().isConnected()) {
            Games.Leaderboards.loadCurrentPlayerLeaderboardScore(getGoogleAPIClient(),
                    getString(R.string.leaderboard_top_game_winners__hard), LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC).setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {

                @Override
                public void onResult(Leaderboards.LoadPlayerScoreResult loadPlayerScoreResult) {
                    Log.i(DAMA_TAG, "loadCurrentPlayerLeaderboardScore - onResult");
                    if (getGoogleAPIClient() != null && getGoogleAPIClient().isConnected()) {
                        if (isScoreNotNull(loadPlayerScoreResult)) {
                            if (isGameStatusOK(loadPlayerScoreResult)) {
                                Log.i(DAMA_TAG, "loadCurrentPlayerLeaderboardScore - onResult: score is valid");
                                long score = loadPlayerScoreResult.getScore().getRawScore();
                                Log.i(DAMA_TAG, "loadCurrentPlayerLeaderboardScore: score is " + score);
                                try {
                                    Games.Leaderboards.submitScoreImmediate(getGoogleAPIClient(),
                                            getString(R.string.leaderboard_top_game_winners__hard), score+1);
                                }catch (SecurityException ex){
                                    ex.printStackTrace();
                                }
                            }
                        }else{
                            try {
                                Games.Leaderboards.submitScoreImmediate(getGoogleAPIClient(),
                                        getString(R.string.leaderboard_top_game_winners__hard), 1);
                            }catch (SecurityException ex){
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * True only when both the result and its score are present.
     */
    private boolean isScoreNotNull(Leaderboards.LoadPlayerScoreResult loadPlayerScoreResult){
        return loadPlayerScoreResult != null && loadPlayerScoreResult.getScore() != null;
    }
    /**
     * Assumes a non-null result; every caller checks isScoreNotNull first.
     */
    private boolean isGameStatusOK(Leaderboards.LoadPlayerScoreResult loadPlayerScoreResult){
        return loadPlayerScoreResult.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK;
    }

}
