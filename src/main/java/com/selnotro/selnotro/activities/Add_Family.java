/*
 * Collects a family name, a locality and a list of rooms, then creates a home through the Tuya
 * home SDK and opens HomeActivity. Rooms come back one at a time from Add_Room, and the locality
 * comes from SelectCityActivity, both through onActivityResult. The rooms gather in the static
 * rooms list, which the adapter displays and done() reads. When started with ref "adding_fresh",
 * the screen also offers a two-step guided tour whose progress is kept in the "tour_data"
 * preferences. A disconnect reported to the registered listeners opens OopsActivity.
 */
package com.selnotro.selnotro.activities;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnotro.selnotro.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisconnectionListener;
import unnamed.BaseActivity;
import unnamed.RingShape;
import unnamed.ConnectionEvent;
import unnamed.ConnectionEventListener;
import unnamed.ConnectionListener;
import unnamed.TooltipEnterAnimation;
import unnamed.TooltipExitAnimation;
import unnamed.FamilySelectAdapter;
import unnamed.TourGuide;
import unnamed.HomeSyncHelper;
import unnamed.OverlayEnterAnimation;
import unnamed.OverlayExitAnimation;
import unnamed.TourTooltip;
import unnamed.RoomChoice;

public class Add_Family extends BaseActivity implements ConnectionEventListener, ConnectionListener, DisconnectionListener{

    @BindView(R.id.fam_details)
    LinearLayout fam_details;
    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.smartDevRooms)
    TextView smartDevRooms;
    /**
     * One annotation sits over two fields, but Add_Family_ViewBinding assigns et_familylocation on
     * its own from R.id.et_familylocation.
     */
    @BindView(R.id.et_familyname)
    EditText et_familyname, et_familylocation;
    @BindView(R.id.recycler_view_rooms)
    RecyclerView recyclerView;
    @BindView(R.id.btn_add_room)
    Button btn_add_room;

    /**
     * Launch mode read from the "ref" extra. It stays empty when no extras arrive, so every
     * "adding_fresh" branch is then skipped.
     */
    private String ref = "";

    private FamilySelectAdapter roomAdapter;
    /**
     * Static, so the list outlives this instance. The adapter is built on it in onCreate, and
     * addRoom notifies that adapter after appending. Each entry's enabled flag decides whether
     * done() sends it.
     */
    public static List<RoomChoice> rooms = new ArrayList<>();

    private String familyName;

    double latitude=0.0;
    double longitude=0.0;

    //request code
    int roomRequestCode = 1;

    /*map&location*/
    private String locality ="";
    /**
     * createHome sends these as the home's coordinates, and no method in this class assigns either
     * one.
     */
    private double homeLongitude = 0.0;
    private double homeLatitude = 0.0;

    /**
     * Rebuilt on every done() call from the enabled entries of rooms.
     */
    private List<String> selectedRooms;

    /**
     * Opened only in the "adding_fresh" branch of onCreate, which is where the tour handlers use
     * it.
     */
    SharedPreferences tourPrefs;
    SharedPreferences.Editor prefsEditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Clearing before the adapter is built stops rooms left from an earlier visit from
            // showing or being sent.
            rooms.clear();

            Bundle b = getIntent().getExtras();
            if (b != null) {
                ref = b.getString("ref");
            } else {
                Toast.makeText(this, "Something went wrong!", Toast.LENGTH_LONG).show();
                finishAfterTransition();
            }
            roomAdapter = new FamilySelectAdapter(this, rooms);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(roomAdapter);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setFocusableInTouchMode(false);
            if(ref.equals("adding_fresh")){
                tourPrefs = getSharedPreferences("tour_data", MODE_PRIVATE);
                // Started on a separate thread so onCreate does not wait for it before showing the
                // dialog.
                new Thread(this::promptEmailIfMissing).start();
                // The dialog appears on every "adding_fresh" start, and setCancelable(false)
                // forces a choice. Only the tour itself is gated, by "family_tour".
                new AlertDialog.Builder(this)
                        .setTitle("Welcome")
                        .setMessage("Would you like to take a quick tour of the application?")
                        .setCancelable(false)
                        .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The editor is created here and reused by the nested tour
                                // callback when the second step finishes.
                                prefsEditor = tourPrefs.edit();
                                prefsEditor.putBoolean("first", true);
                                prefsEditor.commit();

                                dialog.dismiss();
                                // A true "family_tour" means the tour already ran or was skipped,
                                // so the dialog then closes with nothing highlighted.
                                if (!tourPrefs.getBoolean("family_tour", false)) {
                                    TourTooltip info = new TourTooltip.Builder(getAppContext())
                                            .setTitle("Add Family")
                                            .setTitleStyle(R.string.title_tour)
                                            .setDescriptionRes(R.string.tour_family_details)
                                            .setTextStyle(R.string.tour_next)
                                            .build();

                                    // The first step highlights the family details block. Its
                                    // callback builds the second step, so the add-room highlight
                                    // appears only after the first step is acted on.
                                    new TourGuide(getWindow().getDecorView())
                                            .highlight(findViewById(R.id.fam_details), new RingShape(), false, R.dimen.rect_stroke_height)
                                            .setOverlayColor(getResources().getColor(R.color.rect_highlight))
                                            .setOverlayAnimations(new OverlayEnterAnimation(), new OverlayExitAnimation())
                                            .setTooltip(info, new TooltipEnterAnimation(), new TooltipExitAnimation())
                                            .setCallback(new TourGuide.Callback() {
                                                @Override
                                                public void onAction() {
                                                    TourTooltip info = new TourTooltip.Builder(getAppContext())
                                                            .setTitle("Add Room")
                                                            .setTitleStyle(R.string.title_tour)
                                                            .setDescriptionRes(R.string.tour_add_room)
                                                            .setTextStyle(R.string.tour_next)
                                                            .build();

                                                    new TourGuide(getWindow().getDecorView())
                                                            .highlight(findViewById(R.id.btn_add_room), new RingShape(), false, R.dimen.rect_stroke_height)
                                                            .setOverlayColor(getResources().getColor(R.color.rect_highlight))
                                                            .setOverlayAnimations(new OverlayEnterAnimation(), new OverlayExitAnimation())
                                                            .setTooltip(info, new TooltipEnterAnimation(), new TooltipExitAnimation())
                                                            .setCallback(new TourGuide.Callback() {
                                                                @Override
                                                                public void onAction() {
                                                                    // Written only after the second step, so leaving the
                                                                    // tour midway lets it be offered again on a later
                                                                    // YES.
                                                                    prefsEditor.putBoolean("family_tour", true);
                                                                    prefsEditor.commit();
                                                                }
                                                            })
                                                            .show();
                                                }
                                            })
                                            .show();
                                }
                            }
                                })
                        .setNegativeButton("SKIP", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Skipping sets all three flags to true, so a later YES on this
                                // dialog shows no tour. Each commit writes at once; a single
                                // commit at the end would store the same values.
                                prefsEditor = tourPrefs.edit();
                                prefsEditor.putBoolean("initial_tour", true);
                                prefsEditor.commit();
                                prefsEditor.putBoolean("first", true);
                                prefsEditor.commit();
                                prefsEditor.putBoolean("family_tour", true);
                                prefsEditor.commit();
                                dialog.dismiss();
                            }
                        }).show();
            }
        } catch (Exception e) {
            // Any failure during setup is only logged, and the activity stays open.
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(ref.equals("adding_fresh")){
            // INVISIBLE keeps the button's space in the layout. The system back key still finishes
            // the screen through onBackPressed.
            btn_back.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The connection listeners are registered again on every resume.
        addConnectionListener(this);
        addDisconnectionListener(this);
        addConnectionEventListener(this);
    }

    @Override
    public void onBackPressed() {
        finishAfterTransition();
    }

    @OnClick
    public void goBack(){
        finishAfterTransition();
    }

    @OnClick
    public void ModifyFamilyLocation(){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("ref","insert");

            Intent intent = new Intent(this, SelectCityActivity.class);
            intent.putExtras(bundle);
            // onActivityResult matches request code 1111 to read "result_locality" from the city
            // picker.
            startActivityForResult(intent, 1111, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick
    public void AddRoom() {
        Bundle b= new Bundle();
        b.putString("ref", "adding_fresh");

        Intent intent = new Intent(this, Add_Room.class);
        intent.putExtras(b);
        // roomRequestCode (1) routes the returned room name to addRoom.
        startActivityForResult(intent, roomRequestCode, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());

    }

    @OnClick
    public void done() {
        try {
            hideKeyboard();
            // Loading shows before validation, so each early return below must hide it again.
            showLoading("");
            familyName = et_familyname.getText().toString().trim();

            selectedRooms = new ArrayList<>();
            // Example: "Kitchen" enabled and " Hall " disabled give selectedRooms ["Kitchen"].
            // Names are trimmed before sending.
            for(int i=0; i <Add_Family.rooms.size(); i++){
                if(Add_Family.rooms.get(i).getEnabled()) {
                    selectedRooms.add(Add_Family.rooms.get(i).getValue().trim());
                }
            }

            Log.d("chk", "selected rooms: "+selectedRooms);

            // form validation

            if (familyName.length() == 0){
                Toast.makeText(this, "Please enter Family Name", Toast.LENGTH_LONG).show();
                hideLoading();
                return;

            }

            if(selectedRooms.size() == 0){
                Toast.makeText(this, "At least one room required", Toast.LENGTH_LONG).show();
                hideLoading();
                return;
            }

            // The result arrives on the callback, and loading stays visible until onSuccess or
            // onError hides it.
            TuyaHomeSdk.getHomeManagerInstance().createHome(familyName, homeLongitude, homeLatitude, locality, selectedRooms, new ITuyaHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean bean) {
                    // The new home's details are synced by its id before navigation.
                    HomeSyncHelper.syncHomeDetail(bean.getHomeId());
                    showToast("Family added successfully");
                    hideLoading();
                    Bundle b= new Bundle();
                    b.putString("entering", "true");

                    // HomeActivity receives "entering" = "true". The finish() after it takes this
                    // form off the back stack, so back from HomeActivity does not return here.
                    Intent intent = new Intent(Add_Family.this,HomeActivity.class);

                    intent.putExtras(b);
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(Add_Family.this).toBundle());
                    finish();
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    // On failure the form keeps its inputs, so the user can retry.
                    Log.e("chk", "code: " + errorCode + " ## error:" + errorMsg);
                    hideLoading();
                    showToast("Failed to add Family!");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    // Cancelled results are ignored. Codes 1 and 1111 differ, so at most one branch runs.
    if(resultCode == Activity.RESULT_OK) {
        if (requestCode == roomRequestCode) {
            addRoom(data.getStringExtra("result"));
        }
        if(requestCode == 1111){
            // Only the locality is read from the city result; the log prints the coordinates
            // unchanged.
            locality = data.getStringExtra("result_locality").trim();
            Log.d("chk", "map data " + locality + ", " + homeLatitude + ", " + homeLongitude);
            et_familylocation.setText(locality);
        }
    }
    }

    /**
     * Appends a RoomChoice named roomName and reports a single insertion at the end. For example,
     * with two rooms listed, the third is reported at position 2. It also shows the smartDevRooms
     * label from the first room on.
     */
    private void addRoom(String roomName) {
        RoomChoice roomChoice;
        try {
            roomChoice = new RoomChoice();
            roomChoice.setValue(roomName);
            rooms.add(roomChoice);
            roomAdapter.notifyItemInserted(rooms.size() - 1);
            smartDevRooms.setVisibility(View.VISIBLE);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionChanged(ConnectionEvent connectionEvent) {
        // Only disconnects act; a connected event is ignored here.
        if (!connectionEvent.isConnected()) {
            onDisconnected();
        }
    }

    @Override
    public void onConnected() {
        Log.d("MerlinLogHandle", "connected");
    }

    @Override
    public void onDisconnected() {
        Log.d("MerlinLogHandle", "di-connected");
        startActivityAnimated(OopsActivity.class);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add__family;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
