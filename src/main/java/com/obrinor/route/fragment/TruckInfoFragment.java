/*
 * Edits and stores a truck's navigation profile: plate number, size class, power type, load and
 * dimensions, and axle count. onViewCreated looks up the views in initView and then fills them
 * from the profile saved through TruckSpUtil in initData. Size class, power type and axle count
 * are chosen in single-choice dialogs that write a zero-based index into vehicleSize, carType and
 * trunkAxis. actionFinish validates the fields, turns those indices into the stored codes, saves a
 * new RenreVanCarInfo and finishes with RESULT_OK, while reset clears the fields and the saved
 * profile.
 */
package com.obrinor.route.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.renrevan.api.navi.model.RenreVanCarInfo;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.route.R;
import com.obrinor.route.util.TruckSpUtil;

import timber.log.Timber;

public class TruckInfoFragment extends NodeFragment implements View.OnClickListener {

    private final String TAG = TruckInfoFragment.class.getSimpleName();

    private TextView tvTitle;
    private TextView tvReset;
    private ImageView ivBack;
    private EditText textCarNum;
    private TextView textVehiclesize;
    private TextView textCarType;
    private EditText textVehicleLoad;
    private EditText textCarWeight;
    private EditText textCarLength;
    private EditText textCarWidth;
    private EditText textCarHeight;
    private TextView textCarAxles;

    private TextView mBtFinish;

    /**
     * Zero-based index into VEHICLESIZE_ITEMS for the chosen size class. The profile stores it
     * one-based, so index 2 is saved as "3" and read back by initData as index 2.
     */
    private int vehicleSize = 0;

    /**
     * Index 0 maps to stored car type code "1" and index 1 to code "3"; both initData and
     * actionFinish rely on this mapping.
     */
    final String CARTYPE_ITEMS[] = {"燃油货车", "纯电动货车"};

    final String VEHICLESIZE_ITEMS[] = {"微型货车", "轻型货车", "中型货车", "重型货车"};

    /**
     * The index into this array is saved unchanged as the axle value. For example, picking the
     * second entry saves "1", and initData shows AXIS_ITEMS[1] again.
     */
    final String AXIS_ITEMS[] = {"1轴", "2轴", "3轴", "4轴", "5轴", "6轴", "6轴以上"};
    /**
     * Zero-based index into CARTYPE_ITEMS. actionFinish saves any value other than 0 or 1 as code
     * "0".
     */
    private int carType = 0;
    /**
     * Zero-based index into AXIS_ITEMS, saved and reloaded without conversion.
     */
    private int trunkAxis = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView looks up all of its views in this layout.
        setContentView(R.layout.truck_info_fragment);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getArguments();
        // initView must run before initData, because initData writes into the views that initView
        // finds.
        initView();
        initData();
    }

    private void initData() {
        Log.d(TAG, "initData() ");

        // A null result skips all filling, so the form stays empty and the indices keep their
        // defaults.
        RenreVanCarInfo mapCarInfo = TruckSpUtil.getCarInfo();

        if (mapCarInfo != null) {
            Log.d(TAG, "initData()  carInfo has data ");
            textCarNum.setText(mapCarInfo.getCarNumber());

            // The stored size is one-based, so "1" to "4" becomes index 0 to 3. A value outside
            // that range leaves both the size field and vehicleSize unchanged.
            int vehicleSize = Integer.parseInt(mapCarInfo.getVehicleSize());

            if (vehicleSize >= 1 && vehicleSize <= 4) {
                this.vehicleSize = vehicleSize - 1;
                textVehiclesize.setText(VEHICLESIZE_ITEMS[this.vehicleSize]);
            }

            String carType = mapCarInfo.getCarType();

            // Code "1" selects index 0 and code "3" selects index 1. Any other code leaves the
            // type field blank and carType at its current value.
            if (carType.equals("1")) {
                this.carType = 0;
                textCarType.setText(CARTYPE_ITEMS[this.carType]);
            } else if (carType.equals("3")) {
                this.carType = 1;
                textCarType.setText(CARTYPE_ITEMS[this.carType]);
            }

            textVehicleLoad.setText(mapCarInfo.getVehicleLoad());
            textCarWeight.setText(mapCarInfo.getVehicleWeight());
            textCarLength.setText(mapCarInfo.getVehicleLength());
            textCarWidth.setText(mapCarInfo.getVehicleWidth());
            textCarHeight.setText(mapCarInfo.getVehicleHeight());

            String vehicleAxis = mapCarInfo.getVehicleAxis();
            // An empty or missing axle value keeps trunkAxis at 0 and the field blank. Otherwise
            // the stored number is used directly as the index, so "2" shows AXIS_ITEMS[2].
            if (!TextUtils.isEmpty(vehicleAxis)) {
                this.trunkAxis = Integer.parseInt(vehicleAxis);
                textCarAxles.setText(AXIS_ITEMS[this.trunkAxis]);
            }

        }
    }

    //初始化控件
    private void initView() {
        Timber.d("initView()");

        tvTitle = (TextView) findViewById(R.id.app_include_top_bar_title);
        tvTitle.setText("车辆信息");

        // Reset, back, finish and the three picker fields all use this fragment as their click
        // listener, and onClick tells them apart by view identity.
        tvReset = (TextView) findViewById(R.id.tv_reset);
        tvReset.setOnClickListener(this);

        ivBack = (ImageView) findViewById(R.id.app_include_top_bar_back);
        ivBack.setOnClickListener(this);

        mBtFinish = (TextView) findViewById(R.id.button_finish);
        mBtFinish.setOnClickListener(this);

        textCarNum = (EditText) findViewById(R.id.text_car_num);
        textVehiclesize = (TextView) findViewById(R.id.text_vehiclesize);
        textVehiclesize.setOnClickListener(this);

        textCarType = (TextView) findViewById(R.id.text_car_type);
        textCarType.setOnClickListener(this);

        // The total-weight field in the layout supplies the value that actionFinish saves as
        // vehicle load.
        textVehicleLoad = (EditText) findViewById(R.id.text_car_total_weight);
        textCarWeight = (EditText) findViewById(R.id.text_car_weight);
        textCarLength = (EditText) findViewById(R.id.text_car_length);
        textCarWidth = (EditText) findViewById(R.id.text_car_width);
        textCarHeight = (EditText) findViewById(R.id.text_car_height);
        textCarAxles = (TextView) findViewById(R.id.text_car_axles);
        textCarAxles.setOnClickListener(this);
    }

    //完成，存储车辆信息
    public void actionFinish(View v) {

        // Every value is trimmed, so a field holding only spaces counts as empty.
        String carNumber = textCarNum.getText().toString().trim();
        String trunkType = textVehiclesize.getText().toString().trim();
        String carType = textCarType.getText().toString().trim();
        String totalWeight = textVehicleLoad.getText().toString().trim();
        String carWeight = textCarWeight.getText().toString().trim();
        String carLength = textCarLength.getText().toString().trim();
        String carWidth = textCarWidth.getText().toString().trim();
        String carHeight = textCarHeight.getText().toString().trim();
        String carAxles = textCarAxles.getText().toString().trim();

        // The checks run in field order and stop at the first failure, so each tap shows at most
        // one tip.
        String tip = null;

        if (TextUtils.isEmpty(carNumber)) {
            tip = "请填写车牌号码";
        } else if (TextUtils.isEmpty(trunkType)) {
            tip = "请选择货车类型";
        } else if (TextUtils.isEmpty(carType)) {
            tip = "请选择动力类型";
        } else if (TextUtils.isEmpty(totalWeight)) {
            tip = "请填写货车总承重";
        } else if (parseOrZero(totalWeight) <= 0 || parseOrZero(totalWeight) > 100) {
            tip = "货车总承重应大于0，不超过100，请调整";
        } else if (TextUtils.isEmpty(carWeight)) {
            tip = "请填写货车核定承重";
        } else if (parseOrZero(carWeight) <= 0 || parseOrZero(carWeight) > 100) {
            tip = "货车核定承重应大于0，不超过100，请调整";
        } else if (TextUtils.isEmpty(carLength)) {
            tip = "请填写货车车长";
        } else if (parseOrZero(carLength) <= 0 || parseOrZero(carLength) > 25) {
            tip = "货车车长应大于0，不超过25，请调整";
        } else if (TextUtils.isEmpty(carWidth)) {
            tip = "请填写货车车宽";
        } else if (parseOrZero(carWidth) <= 0 || parseOrZero(carWidth) > 5) {
            tip = "货车车宽应大于0，不超过5，请调整";
        } else if (TextUtils.isEmpty(carHeight)) {
            tip = "请填写货车车高";
        } else if (parseOrZero(carHeight) <= 0 || parseOrZero(carHeight) > 10) {
            tip = "货车车高应大于0，不超过10，请调整";
        } else if (TextUtils.isEmpty(carAxles)) {
            tip = "请选择货车车轴数";
        }

        if (tip != null) {
            showToast(tip);
            return;
        }

        // This point is reached only when every check passed. The picker fields are checked only
        // for non-empty text, but the saved values come from the index fields.
        RenreVanCarInfo mapCarInfo = new RenreVanCarInfo();

        mapCarInfo.setCarNumber(carNumber);
        // The zero-based index goes back to the one-based code, so index 3 saves "4".
        mapCarInfo.setVehicleSize(String.valueOf(this.vehicleSize + 1));
        if (this.carType == 0) {
            mapCarInfo.setCarType(String.valueOf(1));
        } else if (this.carType == 1) {
            mapCarInfo.setCarType(String.valueOf(3));
        } else {
            mapCarInfo.setCarType(String.valueOf(0));
        }
        mapCarInfo.setVehicleLoad(totalWeight);
        mapCarInfo.setVehicleWeight(carWeight);
        mapCarInfo.setVehicleWidth(carWidth);
        mapCarInfo.setVehicleLength(carLength);
        mapCarInfo.setVehicleHeight(carHeight);
        // The axle count is saved as the raw index, with no offset.
        mapCarInfo.setVehicleAxis(String.valueOf(this.trunkAxis));
        // Every save sets the restriction flag to true.
        mapCarInfo.setRestriction(true);

        // The profile is saved before RESULT_OK is set and the screen closes.
        TruckSpUtil.saveCarInfo(mapCarInfo);
        setResult(Activity.RESULT_OK);
        this.finish();

    }

    private void showToast(String content) {
        Toast.makeText(getContext(), content, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the parsed double, or 0 when Double.parseDouble rejects the text. The range checks
     * above rely on that 0 to reject bad input.
     */
    private static double parseOrZero(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }


    //设置货车类型弹出框
    public void showTrunkTypeDialog(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("请选择货车类型");
        // The dialog opens with the current vehicleSize checked. Each tap overwrites vehicleSize
        // at once, so while the dialog is open the field holds the pending choice.
        builder.setSingleChoiceItems(VEHICLESIZE_ITEMS, vehicleSize, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.d(TAG, "onClick() which = " + which);
                vehicleSize = which;
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.d(TAG, "onClick() which = " + which);
                // The field text is updated only when the index is not -1.
                if (vehicleSize != -1) {
                    textVehiclesize.setText(VEHICLESIZE_ITEMS[vehicleSize]);
                }
            }
        });
        // The index is captured before the dialog shows, so cancelling with back or an outside tap
        // restores it. Closing with the positive button keeps the tapped choice.
        final int previousVehicleSize = vehicleSize;
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                vehicleSize = previousVehicleSize;
            }
        });
        builder.show();
    }


    //切换车辆类型对话框
    public void showCarTypeDialog(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("请选择动力类型");
        // This follows the same pattern as the size dialog: a tap writes carType directly, the
        // positive button shows the matching text, and cancel restores the snapshot taken below.
        builder.setSingleChoiceItems(CARTYPE_ITEMS, carType, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.d(TAG, "setSingleChoiceItems onClick which=" + which);
                carType = which;
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.d(TAG, "setPositiveButton onClick which=" + which);
                textCarType.setText(CARTYPE_ITEMS[carType]);
            }
        });
        final int previousCarType = carType;
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                carType = previousCarType;
            }
        });
        builder.show();
    }


    //选择车辆轴数
    public void showTrunkAlixsDialog(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("请选择车辆轴数");
        // This follows the same pattern for trunkAxis: the tapped index is kept on confirm and
        // rolled back on cancel.
        builder.setSingleChoiceItems(AXIS_ITEMS, trunkAxis, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                trunkAxis = which;
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (trunkAxis != -1) {
                    textCarAxles.setText(AXIS_ITEMS[trunkAxis]);
                }
            }
        });
        final int previousTrunkAxis = trunkAxis;
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                trunkAxis = previousTrunkAxis;
            }
        });
        builder.show();
    }

    /**
     * Clears the visible fields and the stored profile. vehicleSize, carType and trunkAxis keep
     * their values, so the pickers open with the last choice still checked.
     */
    private void onReset() {
        textCarNum.setText("");
        textVehiclesize.setText("");
        textCarType.setText("");
        textVehicleLoad.setText("");
        textCarWeight.setText("");
        textCarLength.setText("");
        textCarWidth.setText("");
        textCarHeight.setText("");
        textCarAxles.setText("");

        TruckSpUtil.clearCarInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Timber.d("onDestroyView()");
    }

    @Override
    public boolean onBackPressed() {
        onExit();
        return false;
    }

    @Override
    public void onClick(View view) {
        // Clicks are dispatched by comparing the view reference with each field bound in initView.
        if (textVehiclesize == view) {
            showTrunkTypeDialog(view);
        } else if (textCarType == view) {
            showCarTypeDialog(view);
        } else if (textCarAxles == view) {
            showTrunkAlixsDialog(view);
        } else if (tvReset == view) {
            onReset();
        } else if (ivBack == view) {
            onExit();
        } else if (mBtFinish == view) {
            actionFinish(view);
        }
    }

    /**
     * Closes without saving, yet still reports RESULT_OK, the same result code set after a save.
     */
    private void onExit() {
        setResult(Activity.RESULT_OK);
        this.finish();
    }
}
