/*
 * Shows stored body measurements over time as three line graphs: weight, IMC (weight over height
 * in metres squared), and IMG derived from IMC, age and sex. onCreate reads the sex preference,
 * unlocks measurement achievements and loads every measurement. With at least two measurements it
 * plots weight and then calls the two other graph builders; with fewer, all graphs and their
 * titles are hidden. Each graph takes its x range from the first and last stored measurement
 * dates. The two info buttons open explanatory dialogs, with the IMG text chosen by sex.
 */
package dfmv.cl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.Class.Book;
import dfmv.cl.Class.ImcImage;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ImcImgActivity extends AppCompatActivity {

    /**
     * All measurements from the database; the graphs take the first as the earliest and the entry
     * at count - 1 as the latest.
     */
    List<ImcImage> measurements;
    String sex;
    /**
     * 1 for "M" and 0 for "F", and left at the int default 0 for any other preference value; it
     * enters the IMG formula as a term.
     */
    int sexCode;
    @BindView(R.id.graph)
    GraphView graph;
    @BindView(R.id.graphImc)
    GraphView graphImc;
    @BindView(R.id.graphImg)
    GraphView graphImg;
    @BindView(R.id.tvWeight)
    TextView tvWeight;
    @BindView(R.id.tvIMC)
    TextView tvIMC;
    @BindView(R.id.tvIMG)
    TextView tvIMG;
    @BindView(R.id.buttonInfoImc)
    MaterialFancyButton buttonInfoImc;
    @BindView(R.id.buttonInfoImg)
    MaterialFancyButton buttonInfoImg;

    /*Unblock Achievements*/
    public void unlockAchievements(){
        // Marks achievement books 71, 72 and 73 as reached at 1, 2 and 10 measurements. The checks
        // are cumulative, so 10 rows set all three; counts are only set to 1 here, never reset.
        int rows = App.getDatabase().getMeasurementCount();

        if(rows >=1){
            Book b = App.getDatabase().getBook(71);
            b.setCount(1);
            App.getDatabase().updateBook(b);

        }

        if(rows >=2){
            Book b = App.getDatabase().getBook(72);
            b.setCount(1);
            App.getDatabase().updateBook(b);

        }

        if(rows >=10){
            Book b = App.getDatabase().getBook(73);
            b.setCount(1);
            App.getDatabase().updateBook(b);

        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Parses the stored timestamp pattern, with T and Z matched as literals, so the time is read
     * in the device's default time zone. On a malformed string the error is printed and null is
     * returned.
     */
    public Date parseDate(String s){
        SimpleDateFormat shortForm = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        Date date = null;

        try {
            date = shortForm.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    public void drawImcGraph(){
        // The latest date is taken at index count - 1, using the database's measurement count.
        int rows = App.getDatabase().getMeasurementCount();

        ImcImage lowerDate = measurements.get(0);
        ImcImage upperDate = measurements.get(rows -1);

        com.jjoe64.graphview.series.BaseSeries series = new LineGraphSeries<>();

        for (ImcImage image : measurements){
            // Height is in centimetres. Example: 175 cm gives 1.75 × 1.75 = 3.0625, and 70 kg /
            // 3.0625 ≈ 22.9.
            float coef1 = image.getHeight()/100.0f * image.getHeight()/100.0f;
            double imc = image.getWeight()/coef1;

            // appendData keeps at most 20 points and scrolls to the newest, so only the latest 20
            // measurements are drawn.
            series.appendData(new com.jjoe64.graphview.series.DataPoint(parseDate(image.getDate()),imc),true, 20);

        }

        graphImc.addSeries(series);
        // The x values are dates, rendered as date labels with four labels spread over the range.
        graphImc.getGridLabelRenderer().setLabelFormatter(new com.jjoe64.graphview.helper.DateAsXAxisLabelFormatter(graph.getContext()));
        graphImc.getGridLabelRenderer().setNumHorizontalLabels(4);

        //IMC min
        graphImc.getViewport().setMinY(16);
        //IMC max
        graphImc.getViewport().setMaxY(40);

        graphImc.getViewport().setMinX(parseDate(lowerDate.getDate()).getTime());
        graphImc.getViewport().setMaxX(parseDate(upperDate.getDate()).getTime());

        // Manual bounds fix the view to IMC 16–40 and to the span between the first and last
        // measurement, instead of scaling to the data; values beyond fall outside the visible
        // area.
        graphImc.getViewport().setXAxisBoundsManual(true);
        graphImc.getViewport().setYAxisBoundsManual(true);
        // Human rounding is off so the axis labels sit at the exact bounds set above.
        graphImc.getGridLabelRenderer().setHumanRounding(false);
    }

    public void drawImgGraph(){
        int rows = App.getDatabase().getMeasurementCount();

        ImcImage lowerDate = measurements.get(0);
        ImcImage upperDate = measurements.get(rows -1);

        com.jjoe64.graphview.series.BaseSeries series = new LineGraphSeries<>();

        for (ImcImage image : measurements){
            float coef1 = image.getHeight()/100.0f * image.getHeight()/100.0f;
            double imc = image.getWeight()/coef1;

            //"Calcul de l'indice de masse graisseuse"
            double img = 1.2*imc + 0.23*image.getAge() - 10.8*sexCode - 5.4;

            series.appendData(new com.jjoe64.graphview.series.DataPoint(parseDate(image.getDate()),img),true, 20);

        }

        graphImg.addSeries(series);
        graphImg.getGridLabelRenderer().setLabelFormatter(new com.jjoe64.graphview.helper.DateAsXAxisLabelFormatter(graph.getContext()));
        graphImg.getGridLabelRenderer().setNumHorizontalLabels(4);

        //IMG min
        graphImg.getViewport().setMinY(10);
        //IMG max
        graphImg.getViewport().setMaxY(40);

        graphImg.getViewport().setMinX(parseDate(lowerDate.getDate()).getTime());
        graphImg.getViewport().setMaxX(parseDate(upperDate.getDate()).getTime());

        // The IMG view is pinned to 10–40 on y and to the measurement date span on x.
        graphImg.getViewport().setXAxisBoundsManual(true);
        graphImg.getViewport().setYAxisBoundsManual(true);
        graphImg.getGridLabelRenderer().setHumanRounding(false);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imc_img);

        ButterKnife.bind(this);

        // Any value other than "M" or "F", including the default "Nothing", leaves sexCode at 0.
        sex = App.getPreferences().getString("userSex", "Nothing"); //"M" pour Male, "F" pour Female


        if(sex.equals("M")){
            sexCode = 1;
        }else if(sex.equals("F")){
            sexCode = 0;
        }


        unlockAchievements();

        measurements = App.getDatabase().getAllImcImages();

        // Fewer than two measurements give no span to plot, so the graphs are hidden instead.
        if(measurements.size()>=2) {
            // The weight axis runs from the smallest to the largest stored weight, both read as
            // ints from the database.
            int lowerValue = App.getDatabase().getMinWeight();
            int upperValue = App.getDatabase().getMaxWeight();

            //Nombre de mesures déjà renseignées
            int rows = App.getDatabase().getMeasurementCount();

            ImcImage lowerDate = measurements.get(0);
            ImcImage upperDate = measurements.get(rows - 1);

            com.jjoe64.graphview.series.BaseSeries series = new LineGraphSeries<>();

            for (ImcImage image : measurements) {
                double value = image.getWeight();

                series.appendData(new com.jjoe64.graphview.series.DataPoint(parseDate(image.getDate()), value), true, 20);

            }

            graph.addSeries(series);
            graph.getGridLabelRenderer().setLabelFormatter(new com.jjoe64.graphview.helper.DateAsXAxisLabelFormatter(graph.getContext()));
            graph.getGridLabelRenderer().setNumHorizontalLabels(4);

            graph.getViewport().setMinY(lowerValue);
            graph.getViewport().setMaxY(upperValue);

            graph.getViewport().setMinX(parseDate(lowerDate.getDate()).getTime());
            graph.getViewport().setMaxX(parseDate(upperDate.getDate()).getTime());

            graph.getViewport().setXAxisBoundsManual(true);
            graph.getViewport().setYAxisBoundsManual(true);
            graph.getGridLabelRenderer().setHumanRounding(false);


            // The IMC and IMG graphs reuse the same measurements list and date span.
            drawImcGraph();
            drawImgGraph();
        }else{
            // INVISIBLE hides the views but keeps their space in the layout.
            graph.setVisibility(View.INVISIBLE);
            graphImc.setVisibility(View.INVISIBLE);
            graphImg.setVisibility(View.INVISIBLE);
            tvWeight.setVisibility(View.INVISIBLE);
            tvIMC.setVisibility(View.INVISIBLE);
            tvIMG.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.buttonInfoImc, R.id.buttonInfoImg})
    public void onViewClicked(View view) {

        AlertDialog alertDialog;
        switch (view.getId()) {
            case R.id.buttonInfoImc:
                alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle(getResources().getString(R.string.imcTitleAL));
                alertDialog.setMessage(getResources().getString(R.string.imcInfoText));
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();
                break;
            case R.id.buttonInfoImg:

                alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle(getResources().getString(R.string.imgTitleAL));

                // With a sex other than "M" or "F", no message is set and the dialog shows only
                // its title and OK button.
                if (sex.equals("M")) {
                    alertDialog.setMessage(getResources().getString(R.string.imgMaleInfoText));
                } else if (sex.equals("F")) {
                    alertDialog.setMessage(getResources().getString(R.string.imgFemaleInfoText));
                }

                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();
                break;
        }
    }
}
