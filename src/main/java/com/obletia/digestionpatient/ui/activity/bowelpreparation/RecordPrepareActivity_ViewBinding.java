/*
 * Looks up every view RecordPrepareActivity uses by resource id, stores each in the matching field
 * of the activity, and sends clicks from six buttons to the activity's onViewClicked. The
 * constructor does all lookups and listener wiring in one pass, so the layout must already contain
 * every id before it runs, and unbind() later reverses both steps. The six View fields exist so
 * unbind() can detach the listeners. The target field also serves as the flag that the bindings
 * are still live, which means unbind() can run only once.
 */
package com.obletia.digestionpatient.ui.activity.bowelpreparation;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

/**
 * 肠道准备
 */
public class RecordPrepareActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; set in the constructor and nulled by unbind(), so null
     * means the bindings have already been cleared.
     */
    private RecordPrepareActivity target;

    /**
     * Untyped references to the six clickable views, kept apart from the activity's Button fields
     * so unbind() can still reach them to remove listeners after it has nulled those fields.
     */
    private View recordView;
    private View saveView;
    /**
     * One per water button; each is assigned in the constructor just before its listener is set,
     * so all four are non-null once construction finishes.
     */
    private View waterOneView;
    private View waterTwoView;
    private View waterThreeView;
    private View waterFourView;


    /**
     * Uses the activity window's decor view as the search root, so every id is searched over the
     * whole window; the content view must be set first or the first required lookup fails.
     */
    @UiThread
    public RecordPrepareActivity_ViewBinding(RecordPrepareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any root view works as long as it holds every id below; each findRequired call throws if an
     * id is missing, and the typed variants also throw if the view has a different class, so a
     * layout change that drops or retypes one view fails here rather than later.
     */
    @UiThread
    public RecordPrepareActivity_ViewBinding(final RecordPrepareActivity target, View source) {
        // Stored first; unbind() reads this field both to find the activity and to tell whether it
        // has already run.
        this.target = target;

        // The quoted string is used only in the exception message when the lookup fails, naming
        // the field so the failing binding can be found.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_web_video, "field 'progressBar'", ProgressBar.class);
        target.web = Utils.findRequiredViewAsType(source, R.id.web_video, "field 'web'", WebView.class);
        // Layout and Layout_One come from different ids; the first group of a LinearLayout,
        // tv_TimeOnew, tv_NumOnew and an EditText is followed by tv_MedicineName and
        // tv_InspectTime, which are bound only once and have no counterpart in the other groups.
        target.Layout = Utils.findRequiredViewAsType(source, R.id.take_medicine, "field 'Layout'", LinearLayout.class);
        target.Layout_One = Utils.findRequiredViewAsType(source, R.id.take_medicine_layout, "field 'Layout_One'", LinearLayout.class);
        // Field names such as tv_TimeOnew are used exactly as declared in the activity; renaming
        // one means changing it here, in unbind() and in the activity together.
        target.tv_TimeOnew = Utils.findRequiredViewAsType(source, R.id.tv_time_medicine_one, "field 'tv_TimeOnew'", TextView.class);
        target.tv_NumOnew = Utils.findRequiredViewAsType(source, R.id.tv_num_medicine_one, "field 'tv_NumOnew'", TextView.class);
        target.edit_One = Utils.findRequiredViewAsType(source, R.id.edit_message_medicine_one, "field 'edit_One'", EditText.class);
        target.tv_MedicineName = Utils.findRequiredViewAsType(source, R.id.tv_medicine_name, "field 'tv_MedicineName'", TextView.class);
        target.tv_InspectTime = Utils.findRequiredViewAsType(source, R.id.tv_time_inspect, "field 'tv_InspectTime'", TextView.class);

        // Second group, same shape as the first: a LinearLayout, a tv_Time and a tv_Num TextView
        // and an EditText; the third and fourth groups below repeat it with their own ids.
        target.Layout_Two = Utils.findRequiredViewAsType(source, R.id.take_medicine_layout_two, "field 'Layout_Two'", LinearLayout.class);
        target.tv_TimeTwo = Utils.findRequiredViewAsType(source, R.id.tv_time_medicine_two, "field 'tv_TimeTwo'", TextView.class);
        target.tv_NumTwo = Utils.findRequiredViewAsType(source, R.id.tv_num_medicine_two, "field 'tv_NumTwo'", TextView.class);
        target.edit_Two = Utils.findRequiredViewAsType(source, R.id.edit_message_medicine_two, "field 'edit_Two'", EditText.class);

        target.Layout_Three = Utils.findRequiredViewAsType(source, R.id.take_medicine_layout_three, "field 'Layout_Three'", LinearLayout.class);
        target.tv_TimeThree = Utils.findRequiredViewAsType(source, R.id.tv_time_medicine_three, "field 'tv_TimeThree'", TextView.class);
        target.tv_NumThree = Utils.findRequiredViewAsType(source, R.id.tv_num_medicine_three, "field 'tv_NumThree'", TextView.class);
        target.edit_Three = Utils.findRequiredViewAsType(source, R.id.edit_message_medicine_three, "field 'edit_Three'", EditText.class);

        // Fourth group, followed by the single ImageView bound to image.
        target.Layout_Four = Utils.findRequiredViewAsType(source, R.id.take_medicine_layout_four, "field 'Layout_Four'", LinearLayout.class);
        target.tv_TimeFour = Utils.findRequiredViewAsType(source, R.id.tv_time_medicine_four, "field 'tv_TimeFour'", TextView.class);
        target.tv_NumFour = Utils.findRequiredViewAsType(source, R.id.tv_num_medicine_four, "field 'tv_NumFour'", TextView.class);
        target.edit_Four = Utils.findRequiredViewAsType(source, R.id.edit_message_medicine_four, "field 'edit_Four'", EditText.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image_take_medicine, "field 'image'", ImageView.class);


        // Clickable views are looked up once with findRequiredView and then cast, because the same
        // View object is needed for the typed Button field, for the listener and for the untyped
        // field used by unbind().
        View view = Utils.findRequiredView(source, R.id.btn_prepare_record, "field 'btn_Record' and method 'onViewClicked'");
        // castView throws if the view at btn_prepare_record is not a Button, even though the
        // listener below would work on any View.
        target.btn_Record = Utils.castView(view, R.id.btn_prepare_record, "field 'btn_Record'", Button.class);
        // Saved before the listener is attached so unbind() can later clear exactly this view's
        // listener.
        recordView = view;
        // Butter Knife's DebouncingOnClickListener shares one enabled flag across all its
        // instances, so after a click on any of the six buttons, further clicks on every one of
        // them are dropped until a message posted to the main thread resets the flag.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed on unchanged, so onViewClicked receives the same call
                // from all six buttons and must tell them apart by the view's id.
                target.onViewClicked(clicked);
            }
        });

        // Save button, wired the same way as the record button; the local view variable is reused
        // for each clickable lookup, so its untyped field must be saved before the next
        // reassignment.
        view = Utils.findRequiredView(source, R.id.btn_prepare_save, "field 'btn_Save' and method 'onViewClicked'");
        target.btn_Save = Utils.castView(view, R.id.btn_prepare_save, "field 'btn_Save'", Button.class);
        saveView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // mActionPlus is a plain TextView binding with no click listener attached here.
        target.mActionPlus = Utils.findRequiredViewAsType(source, R.id.actionbar_plus, "field 'mActionPlus'", TextView.class);
        // The four containers layoutWaterOne to layoutWaterFour; the 48 bindings after them form a
        // four-by-four grid of rows keyed by dose number and water number.
        target.layoutWaterOne = Utils.findRequiredViewAsType(source, R.id.layout_dose_one_water, "field 'layoutWaterOne'", LinearLayout.class);
        target.layoutWaterTwo = Utils.findRequiredViewAsType(source, R.id.layout_dose_two_water, "field 'layoutWaterTwo'", LinearLayout.class);
        target.layoutWaterThree = Utils.findRequiredViewAsType(source, R.id.layout_dose_three_water, "field 'layoutWaterThree'", LinearLayout.class);
        target.layoutWaterFour = Utils.findRequiredViewAsType(source, R.id.layout_dose_four_water, "field 'layoutWaterFour'", LinearLayout.class);
        // Each dose block binds four row LinearLayouts and then, for each row, a DrinkWater
        // TextView followed by a TimeDrinkWater TextView, so one block is 12 bindings and the four
        // blocks are 48.
        target.layoutDoseOneWaterOne = Utils.findRequiredViewAsType(source, R.id.layout_dose_one_water_one, "field 'layoutDoseOneWaterOne'", LinearLayout.class);
        target.layoutDoseOneWaterTwo = Utils.findRequiredViewAsType(source, R.id.layout_dose_one_water_two, "field 'layoutDoseOneWaterTwo'", LinearLayout.class);
        target.layoutDoseOneWaterThree = Utils.findRequiredViewAsType(source, R.id.layout_dose_one_water_three, "field 'layoutDoseOneWaterThree'", LinearLayout.class);
        target.layoutDoseOneWaterFour = Utils.findRequiredViewAsType(source, R.id.layout_dose_one_water_four, "field 'layoutDoseOneWaterFour'", LinearLayout.class);
        target.TvDoseOneDrinkWaterOne = Utils.findRequiredViewAsType(source, R.id.tv_dose_one_drink_water_one, "field 'TvDoseOneDrinkWaterOne'", TextView.class);
        target.TvDoseOneTimeDrinkWaterOne = Utils.findRequiredViewAsType(source, R.id.tv_dose_one_time_drink_water_one, "field 'TvDoseOneTimeDrinkWaterOne'", TextView.class);
        target.TvDoseOneDrinkWaterTwo = Utils.findRequiredViewAsType(source, R.id.tv_dose_one_drink_water_two, "field 'TvDoseOneDrinkWaterTwo'", TextView.class);
        target.TvDoseOneTimeDrinkWaterTwo = Utils.findRequiredViewAsType(source, R.id.tv_dose_one_time_drink_water_two, "field 'TvDoseOneTimeDrinkWaterTwo'", TextView.class);
        target.TvDoseOneDrinkWaterThree = Utils.findRequiredViewAsType(source, R.id.tv_dose_one_drink_water_three, "field 'TvDoseOneDrinkWaterThree'", TextView.class);
        target.TvDoseOneTimeDrinkWaterThree = Utils.findRequiredViewAsType(source, R.id.tv_dose_one_time_drink_water_three, "field 'TvDoseOneTimeDrinkWaterThree'", TextView.class);
        target.TvDoseOneDrinkWaterFour = Utils.findRequiredViewAsType(source, R.id.tv_dose_one_drink_water_four, "field 'TvDoseOneDrinkWaterFour'", TextView.class);
        target.TvDoseOneTimeDrinkWaterFour = Utils.findRequiredViewAsType(source, R.id.tv_dose_one_time_drink_water_four, "field 'TvDoseOneTimeDrinkWaterFour'", TextView.class);
        // Dose two block, same layout-then-TextView order as dose one, with dose_two in every id.
        target.layoutDoseTwoWaterOne = Utils.findRequiredViewAsType(source, R.id.layout_dose_two_water_one, "field 'layoutDoseTwoWaterOne'", LinearLayout.class);
        target.layoutDoseTwoWaterTwo = Utils.findRequiredViewAsType(source, R.id.layout_dose_two_water_two, "field 'layoutDoseTwoWaterTwo'", LinearLayout.class);
        target.layoutDoseTwoWaterThree = Utils.findRequiredViewAsType(source, R.id.layout_dose_two_water_three, "field 'layoutDoseTwoWaterThree'", LinearLayout.class);
        target.layoutDoseTwoWaterFour = Utils.findRequiredViewAsType(source, R.id.layout_dose_two_water_four, "field 'layoutDoseTwoWaterFour'", LinearLayout.class);
        target.TvDoseTwoDrinkWaterOne = Utils.findRequiredViewAsType(source, R.id.tv_dose_two_drink_water_one, "field 'TvDoseTwoDrinkWaterOne'", TextView.class);
        target.TvDoseTwoTimeDrinkWaterOne = Utils.findRequiredViewAsType(source, R.id.tv_dose_two_time_drink_water_one, "field 'TvDoseTwoTimeDrinkWaterOne'", TextView.class);
        target.TvDoseTwoDrinkWaterTwo = Utils.findRequiredViewAsType(source, R.id.tv_dose_two_drink_water_two, "field 'TvDoseTwoDrinkWaterTwo'", TextView.class);
        target.TvDoseTwoTimeDrinkWaterTwo = Utils.findRequiredViewAsType(source, R.id.tv_dose_two_time_drink_water_two, "field 'TvDoseTwoTimeDrinkWaterTwo'", TextView.class);
        target.TvDoseTwoDrinkWaterThree = Utils.findRequiredViewAsType(source, R.id.tv_dose_two_drink_water_three, "field 'TvDoseTwoDrinkWaterThree'", TextView.class);
        target.TvDoseTwoTimeDrinkWaterThree = Utils.findRequiredViewAsType(source, R.id.tv_dose_two_time_drink_water_three, "field 'TvDoseTwoTimeDrinkWaterThree'", TextView.class);
        target.TvDoseTwoDrinkWaterFour = Utils.findRequiredViewAsType(source, R.id.tv_dose_two_drink_water_four, "field 'TvDoseTwoDrinkWaterFour'", TextView.class);
        target.TvDoseTwoTimeDrinkWaterFour = Utils.findRequiredViewAsType(source, R.id.tv_dose_two_time_drink_water_four, "field 'TvDoseTwoTimeDrinkWaterFour'", TextView.class);
        // Dose three block, identical in shape to the others.
        target.layoutDoseThreeWaterOne = Utils.findRequiredViewAsType(source, R.id.layout_dose_three_water_one, "field 'layoutDoseThreeWaterOne'", LinearLayout.class);
        target.layoutDoseThreeWaterTwo = Utils.findRequiredViewAsType(source, R.id.layout_dose_three_water_two, "field 'layoutDoseThreeWaterTwo'", LinearLayout.class);
        target.layoutDoseThreeWaterThree = Utils.findRequiredViewAsType(source, R.id.layout_dose_three_water_three, "field 'layoutDoseThreeWaterThree'", LinearLayout.class);
        target.layoutDoseThreeWaterFour = Utils.findRequiredViewAsType(source, R.id.layout_dose_three_water_four, "field 'layoutDoseThreeWaterFour'", LinearLayout.class);
        target.TvDoseThreeDrinkWaterOne = Utils.findRequiredViewAsType(source, R.id.tv_dose_three_drink_water_one, "field 'TvDoseThreeDrinkWaterOne'", TextView.class);
        target.TvDoseThreeTimeDrinkWaterOne = Utils.findRequiredViewAsType(source, R.id.tv_dose_three_time_drink_water_one, "field 'TvDoseThreeTimeDrinkWaterOne'", TextView.class);
        target.TvDoseThreeDrinkWaterTwo = Utils.findRequiredViewAsType(source, R.id.tv_dose_three_drink_water_two, "field 'TvDoseThreeDrinkWaterTwo'", TextView.class);
        target.TvDoseThreeTimeDrinkWaterTwo = Utils.findRequiredViewAsType(source, R.id.tv_dose_three_time_drink_water_two, "field 'TvDoseThreeTimeDrinkWaterTwo'", TextView.class);
        target.TvDoseThreeDrinkWaterThree = Utils.findRequiredViewAsType(source, R.id.tv_dose_three_drink_water_three, "field 'TvDoseThreeDrinkWaterThree'", TextView.class);
        target.TvDoseThreeTimeDrinkWaterThree = Utils.findRequiredViewAsType(source, R.id.tv_dose_three_time_drink_water_three, "field 'TvDoseThreeTimeDrinkWaterThree'", TextView.class);
        target.TvDoseThreeDrinkWaterFour = Utils.findRequiredViewAsType(source, R.id.tv_dose_three_drink_water_four, "field 'TvDoseThreeDrinkWaterFour'", TextView.class);
        target.TvDoseThreeTimeDrinkWaterFour = Utils.findRequiredViewAsType(source, R.id.tv_dose_three_time_drink_water_four, "field 'TvDoseThreeTimeDrinkWaterFour'", TextView.class);
        // Dose four block, the last of the grid; unbind() clears these 12 fields in the same
        // order.
        target.layoutDoseFourWaterOne = Utils.findRequiredViewAsType(source, R.id.layout_dose_four_water_one, "field 'layoutDoseFourWaterOne'", LinearLayout.class);
        target.layoutDoseFourWaterTwo = Utils.findRequiredViewAsType(source, R.id.layout_dose_four_water_two, "field 'layoutDoseFourWaterTwo'", LinearLayout.class);
        target.layoutDoseFourWaterThree = Utils.findRequiredViewAsType(source, R.id.layout_dose_four_water_three, "field 'layoutDoseFourWaterThree'", LinearLayout.class);
        target.layoutDoseFourWaterFour = Utils.findRequiredViewAsType(source, R.id.layout_dose_four_water_four, "field 'layoutDoseFourWaterFour'", LinearLayout.class);
        target.TvDoseFourDrinkWaterOne = Utils.findRequiredViewAsType(source, R.id.tv_dose_four_drink_water_one, "field 'TvDoseFourDrinkWaterOne'", TextView.class);
        target.TvDoseFourTimeDrinkWaterOne = Utils.findRequiredViewAsType(source, R.id.tv_dose_four_time_drink_water_one, "field 'TvDoseFourTimeDrinkWaterOne'", TextView.class);
        target.TvDoseFourDrinkWaterTwo = Utils.findRequiredViewAsType(source, R.id.tv_dose_four_drink_water_two, "field 'TvDoseFourDrinkWaterTwo'", TextView.class);
        target.TvDoseFourTimeDrinkWaterTwo = Utils.findRequiredViewAsType(source, R.id.tv_dose_four_time_drink_water_two, "field 'TvDoseFourTimeDrinkWaterTwo'", TextView.class);
        target.TvDoseFourDrinkWaterThree = Utils.findRequiredViewAsType(source, R.id.tv_dose_four_drink_water_three, "field 'TvDoseFourDrinkWaterThree'", TextView.class);
        target.TvDoseFourTimeDrinkWaterThree = Utils.findRequiredViewAsType(source, R.id.tv_dose_four_time_drink_water_three, "field 'TvDoseFourTimeDrinkWaterThree'", TextView.class);
        target.TvDoseFourDrinkWaterFour = Utils.findRequiredViewAsType(source, R.id.tv_dose_four_drink_water_four, "field 'TvDoseFourDrinkWaterFour'", TextView.class);
        target.TvDoseFourTimeDrinkWaterFour = Utils.findRequiredViewAsType(source, R.id.tv_dose_four_time_drink_water_four, "field 'TvDoseFourTimeDrinkWaterFour'", TextView.class);
        // First water button, bound and wired like the record and save buttons; each lookup only
        // reads from source, so its position after the grid does not change the result.
        view = Utils.findRequiredView(source, R.id.btn_drink_water_one, "field 'btn_WaterOne' and method 'onViewClicked'");
        target.btn_WaterOne = Utils.castView(view, R.id.btn_drink_water_one, "field 'btn_WaterOne'", Button.class);
        waterOneView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Second water button; its listener also routes to onViewClicked, so the activity
        // separates the four water buttons by id.
        view = Utils.findRequiredView(source, R.id.btn_drink_water_two, "field 'btn_WaterTwo' and method 'onViewClicked'");
        target.btn_WaterTwo = Utils.castView(view, R.id.btn_drink_water_two, "field 'btn_WaterTwo'", Button.class);
        waterTwoView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Third water button; waterThreeView is the only reference unbind() uses to clear its
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_drink_water_three, "field 'btn_WaterThree' and method 'onViewClicked'");
        target.btn_WaterThree = Utils.castView(view, R.id.btn_drink_water_three, "field 'btn_WaterThree'", Button.class);
        waterThreeView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Fourth and last clickable view; after this all six untyped View fields are set, which
        // unbind() relies on because it calls setOnClickListener on each without a null check.
        view = Utils.findRequiredView(source, R.id.btn_drink_water_four, "field 'btn_WaterFour' and method 'onViewClicked'");
        target.btn_WaterFour = Utils.castView(view, R.id.btn_drink_water_four, "field 'btn_WaterFour'", Button.class);
        waterFourView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });


    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied into a local so the member can be nulled first while the fields are still cleared
        // through the local.
        RecordPrepareActivity target = this.target;
        // A second call finds the member already null and throws, so each binding instance can be
        // unbound once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the field work, so the binding stops holding the activity even though the
        // local still does until the method returns.
        this.target = null;

        // Each of the activity's bound fields is set back to null, in the same groups as the
        // constructor; code in the activity that reads one afterwards gets null.
        target.progressBar = null;
        target.web = null;
        target.Layout = null;
        target.Layout_One = null;
        target.tv_TimeOnew = null;
        target.tv_NumOnew = null;
        target.edit_One = null;
        target.tv_MedicineName = null;
        target.tv_InspectTime = null;
        //这是第二种
        target.Layout_Two = null;
        target.tv_TimeTwo = null;
        target.tv_NumTwo = null;
        target.edit_Two = null;
        //这是第三种
        target.Layout_Three = null;
        target.tv_TimeThree = null;
        target.tv_NumThree = null;
        target.edit_Three = null;
        //这是第四种
        target.Layout_Four = null;
        target.tv_TimeFour = null;
        target.tv_NumFour = null;
        target.edit_Four = null;

        // btn_Record and btn_Save lose their typed fields here, but their listeners stay attached
        // until the lines at the end of the method.
        target.image = null;
        target.btn_Record = null;
        target.btn_Save = null;
        target.mActionPlus = null;
        // Water containers, then the 48 grid fields in dose order, matching the constructor.
        target.layoutWaterOne = null;
        target.layoutWaterTwo = null;
        target.layoutWaterThree = null;
        target.layoutWaterFour = null;
        target.layoutDoseOneWaterOne = null;
        target.layoutDoseOneWaterTwo = null;
        target.layoutDoseOneWaterThree = null;
        target.layoutDoseOneWaterFour = null;
        target.TvDoseOneDrinkWaterOne = null;
        target.TvDoseOneTimeDrinkWaterOne = null;
        target.TvDoseOneDrinkWaterTwo = null;
        target.TvDoseOneTimeDrinkWaterTwo = null;
        target.TvDoseOneDrinkWaterThree = null;
        target.TvDoseOneTimeDrinkWaterThree = null;
        target.TvDoseOneDrinkWaterFour = null;
        target.TvDoseOneTimeDrinkWaterFour = null;
        target.layoutDoseTwoWaterOne = null;
        target.layoutDoseTwoWaterTwo = null;
        target.layoutDoseTwoWaterThree = null;
        target.layoutDoseTwoWaterFour = null;
        target.TvDoseTwoDrinkWaterOne = null;
        target.TvDoseTwoTimeDrinkWaterOne = null;
        target.TvDoseTwoDrinkWaterTwo = null;
        target.TvDoseTwoTimeDrinkWaterTwo = null;
        target.TvDoseTwoDrinkWaterThree = null;
        target.TvDoseTwoTimeDrinkWaterThree = null;
        target.TvDoseTwoDrinkWaterFour = null;
        target.TvDoseTwoTimeDrinkWaterFour = null;
        target.layoutDoseThreeWaterOne = null;
        target.layoutDoseThreeWaterTwo = null;
        target.layoutDoseThreeWaterThree = null;
        target.layoutDoseThreeWaterFour = null;
        target.TvDoseThreeDrinkWaterOne = null;
        target.TvDoseThreeTimeDrinkWaterOne = null;
        target.TvDoseThreeDrinkWaterTwo = null;
        target.TvDoseThreeTimeDrinkWaterTwo = null;
        target.TvDoseThreeDrinkWaterThree = null;
        target.TvDoseThreeTimeDrinkWaterThree = null;
        target.TvDoseThreeDrinkWaterFour = null;
        target.TvDoseThreeTimeDrinkWaterFour = null;
        target.layoutDoseFourWaterOne = null;
        target.layoutDoseFourWaterTwo = null;
        target.layoutDoseFourWaterThree = null;
        target.layoutDoseFourWaterFour = null;
        target.TvDoseFourDrinkWaterOne = null;
        target.TvDoseFourTimeDrinkWaterOne = null;
        target.TvDoseFourDrinkWaterTwo = null;
        target.TvDoseFourTimeDrinkWaterTwo = null;
        target.TvDoseFourDrinkWaterThree = null;
        target.TvDoseFourTimeDrinkWaterThree = null;
        target.TvDoseFourDrinkWaterFour = null;
        target.TvDoseFourTimeDrinkWaterFour = null;
        // Water button fields; their listeners are removed below through the untyped views, not
        // through these fields.
        target.btn_WaterOne = null;
        target.btn_WaterTwo = null;
        target.btn_WaterThree = null;
        target.btn_WaterFour = null;


        // Each anonymous listener captured the activity as target, so leaving it on the view would
        // keep the activity reachable from the view; clearing the listener and then the untyped
        // field drops both links.
        recordView.setOnClickListener(null);
        recordView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        // The four water views are cleared the same way as record and save, each listener before
        // its field.
        waterOneView.setOnClickListener(null);
        waterOneView = null;
        waterTwoView.setOnClickListener(null);
        waterTwoView = null;
        waterThreeView.setOnClickListener(null);
        waterThreeView = null;
        waterFourView.setOnClickListener(null);
        waterFourView = null;

    }
}
