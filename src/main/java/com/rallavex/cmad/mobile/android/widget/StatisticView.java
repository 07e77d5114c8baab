/*
 * Draws live call statistics as a table on a semi-transparent gray background. A caller passes a
 * list of Statistics to update(), which keeps it and asks for a redraw; onDraw then picks a layout
 * from a flag set once in initRow. The tablet layout gives one row per video or audio entry across
 * twelve proportional columns, and the phone layout gives each entry its own block of label and
 * value rows. Both layouts need a TotalStatistics entry in the list for the title, and draw
 * nothing without one. A single Paint is shared by all drawing: loss and jitter cells change its
 * color, and it is set back to white right after each such cell.
 */
package com.rallavex.cmad.mobile.android.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.rallavex.cmad.call.data.AudioStatistics;
import com.rallavex.cmad.call.data.Statistics;
import com.rallavex.cmad.call.data.TotalStatistics;
import com.rallavex.cmad.call.data.VideoStatistics;
import com.rallavex.cmad.mobile.android.BaseApplication;
import com.rallavex.cmad.mobile.android.callstate.Session;
import com.rallavex.cmad.mobile.base.R;

import java.util.List;
import java.util.logging.Logger;

public class StatisticView extends View {
    private static final Logger LOGGER = Logger.getLogger(StatisticView.class.getName());
    /**
     * Jitter bands used by adjustJitter: above 70 the text is red, above 40 it is yellow,
     * otherwise white.
     */
    private static final int JITTER_THRESHOLD1 = 40;
    private static final int JITTER_THRESHOLD2 = 70;
    /**
     * Audio loss-percentage bands: above 30 is red, above 15 is yellow.
     */
    private static final int AUDIO_THRESHOLD1 = 15;
    private static final int AUDIO_THRESHOLD2 = 30;
    /**
     * Video loss-percentage bands: above 8 is red, above 3 is yellow, so video is flagged at much
     * lower loss than audio.
     */
    private static final int VIDEO_THRESHOLD1 = 3;
    private static final int VIDEO_THRESHOLD2 = 8;
    /**
     * ARGB color whose 0x88 alpha byte makes the background partly see-through.
     */
    private static int backgroundColor = 0x88666666;
    /**
     * Passed to Paint.setTextSize, which takes raw pixels, so the size is not scaled for screen
     * density.
     */
    private static int DEFAULT_TEXT_SIZE = 18;
    private Paint paint;
    /**
     * Last non-empty list passed to update(). Until then it is null and both draw methods return
     * without drawing.
     */
    private List<Statistics> list;
    /**
     * Labels in the same order as the cells each draw method emits: column headers on tablet, row
     * labels on phone. The cell order in both draw methods must match this array.
     */
    private String[] rowNames;
    /**
     * Share of the measured width given to each of the twelve columns. The entries add up to 1.00,
     * so the last column boundary lands on the right edge.
     */
    private float[] rowWidthRatio;
    /**
     * Left x of each column plus one extra entry for the right edge, refilled on every tablet
     * draw.
     */
    private float[] rowXStart;
    /**
     * Each column's left x plus a 5 px text inset.
     */
    private float[] rowTextXStart;
    /**
     * Extra gap added to the text size to get the line step. Nothing in this class assigns it, so
     * it stays 0.
     */
    private float spacing;
    /**
     * Chooses the phone layout in onDraw. It is set only in initRow.
     */
    private boolean isPhone = false;

    /**
     * Every constructor runs initPaint and then initRow. Both draw methods read the paint and the
     * row arrays, so both must run before the first draw.
     */
    public StatisticView(Context context) {
        super(context);
        initPaint(null);
        initRow(context);
    }

    public StatisticView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(attrs);
        initRow(context);
    }

    public StatisticView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(attrs);
        initRow(context);
    }

    /**
     * Builds the shared anti-aliased white text paint and applies the background color. The attrs
     * argument is not read.
     */
    protected void initPaint(AttributeSet attrs) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(DEFAULT_TEXT_SIZE);

        setBackgroundColor(backgroundColor);
    }

    protected void initRow(Context context) {
        // Only an exact match with this package name selects the phone layout; any other package
        // draws the tablet table.
        isPhone = context.getPackageName().equals("com.rallavex.cmad.mobile.android.phone");
        rowNames = new String[] { //
                context.getString(R.string.RPM_PARTICIPANT), //
                context.getString(R.string.RPM_CHANNEL_NAME), //
                context.getString(R.string.PROTOCOL), //
                context.getString(R.string.RPM_FORMAT), //
                context.getString(R.string.RPM_RATE), //
                context.getString(R.string.RPM_RATE_USED), //
                context.getString(R.string.RPM_FRAME_RATE), //
                context.getString(R.string.RPM_PACKETS_LOST), //
                context.getString(R.string.RPM_PACKETS_LOST), //
                context.getString(R.string.RPM_JITTER), //
                context.getString(R.string.RPM_ERROR_CONCEALMENT), //
                context.getString(R.string.RPM_ENCRYPTED), //
        };

        // Running sum of the ratios: 0.14, 0.24, 0.34, 0.40, 0.44, 0.51, 0.59, 0.68, 0.77, 0.81,
        // 0.93, 1.00.
        rowWidthRatio = new float[] { //
                0.14f, 0.1f, 0.1f, 0.06f, 0.04f, //
                0.07f, 0.08f, 0.09f, 0.09f, 0.04f, 0.12f, 0.07f };
        // One more entry than there are columns, to hold the right edge used for the horizontal
        // lines and the last vertical line.
        rowXStart = new float[rowWidthRatio.length + 1];
        rowTextXStart = new float[rowWidthRatio.length + 1];
    }

    /**
     * A null or empty list is ignored, so the previous table stays on screen. The list reference
     * itself is stored, and postInvalidate lets this be called from a thread other than the UI
     * thread.
     */
    public void update(List<Statistics> list) {
        if (null == list || list.size() == 0)
            return;
        this.list = list;
        postInvalidate();
    }

    /**
     * Turns null or empty values into the localized no-data text. Calling it with null is how
     * cells that have no value get the placeholder.
     */
    private String getStatisticsString(String s) {
        if (TextUtils.isEmpty(s))
            return getContext().getString(R.string.call_statistics_no_data);
        return s;
    }

    /**
     * Reads a loss percentage as a whole number for the color bands. Integer.parseInt throws
     * NumberFormatException for null, empty, "2.5" or "5%", so those count as 0 and give white
     * text. "12" gives 12.
     */
    private int parsePercentageLost(String s) {
        int value = 0;
        try {
            value = Integer.parseInt(s);
        } catch (NumberFormatException e) {
            // Unparsable values count as 0
        }
        return value;
    }

    /**
     * Same parsing for jitter: "45" gives 45, which is yellow, and "n/a" gives 0, which is white.
     */
    private int parseJitter(String jitter) {

        int transferRate = 0;
        try {
            transferRate = Integer.parseInt(jitter);
        } catch (NumberFormatException e) {
            // Unparsable values count as 0
        }
        return transferRate;

    }

    /**
     * The layout is fixed by isPhone, which is set once when the view is built.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (isPhone)
            onDrawPhone(canvas);
        else
            onDrawTablet(canvas);
    }

    /**
     * Draws a title line, then a bold-ruled header row, then one ruled row per video or audio
     * entry, and finally the column dividers down the whole table.
     */
    protected void onDrawTablet(Canvas canvas) {
        if (null == list || list.size() == 0)
            return;
        // Extract
        TotalStatistics ts = null;
        // The first TotalStatistics in the list supplies the received call rate for the title. If
        // there is none, the method returns before drawing anything.
        for (Statistics s : list) {
            if (s instanceof TotalStatistics) {
                ts = (TotalStatistics) s;
                break;
            }
        }
        if (null == ts)
            return;

        // The call type in the title comes from the application's current session rather than from
        // the list.
        Session session = BaseApplication.getInstance().getCurrentSession();
        Context ctx = getContext();
        final float textSpace = 5.0f;
        float y = getTopPaddingOffset();
        // Step between lines; with the default size of 18 and a spacing of 0 it is 18 px.
        float dy = paint.getTextSize() + spacing;

        // Column boundaries are recomputed on each draw from the current measured width. For
        // example, a width of 1000 with a 0 offset gives boundaries at 0, 140, 240, 340, 400, 440
        // and so on up to 1000, with text starting 5 px to the right of each.
        rowXStart[0] = getLeftPaddingOffset();
        rowTextXStart[0] = rowXStart[0] + textSpace;
        float width = getMeasuredWidth();
        final int rowLen = rowWidthRatio.length;
        int i;
        for (i = 0; i < rowLen; i++) {
            rowXStart[i + 1] = rowXStart[i] + rowWidthRatio[i] * width;
            rowTextXStart[i + 1] = rowXStart[i + 1] + textSpace;
        }

        // drawText places text on its baseline, so the title sits three line steps down, at 54 px
        // with a step of 18.
        y += dy * 3;

        float strokeWidth = paint.getStrokeWidth();
        // Header rules are 2.5 times the current stroke, with a minimum of 1, so a hairline stroke
        // of 0 gives 2.5 px.
        float boldWidth = Math.max(strokeWidth, 1f) * 2.5f;

        // Title
        String s = ctx.getString(R.string.CALLTYPE) + "  " + session.getCallType().toString() + "                 " //
                + ctx.getString(R.string.CALL_SPEED) + "  " + ts.getRxCallRate();
        // The title is drawn at the first column's text x and spans the table width without being
        // clipped to a column.
        canvas.drawText(s, rowTextXStart[0], y, paint);

        y += 2 * dy;
        // Top of the header band; the vertical dividers start here.
        float yStart = y;
        paint.setStrokeWidth(boldWidth);
        canvas.drawLine(rowXStart[0], y, rowXStart[rowLen], y, paint);
        y += dy * 1.5f;
        for (i = 0; i < rowLen; i++) {
            canvas.drawText(rowNames[i], rowTextXStart[i], y, paint);
        }
        y += dy * 0.5f;
        canvas.drawLine(rowXStart[0], y, rowXStart[rowLen], y, paint);
        // Restores the thin stroke so that row separators and vertical dividers are not bold.
        paint.setStrokeWidth(strokeWidth);

        // Video, audio items
        for (Statistics statistics : list) {
            // Only video and audio entries get a row. Other types, including the TotalStatistics
            // entry, are skipped and do not move y.
            if ((statistics instanceof VideoStatistics) || (statistics instanceof AudioStatistics)) {

                // Column index for this row. Each branch advances it through all twelve columns in
                // rowNames order.
                i = 0;
                y += dy * 1.25f;

                if (statistics instanceof VideoStatistics) {
                    VideoStatistics vs = (VideoStatistics) statistics;
                    // Participant
                    s = getStatisticsString(vs.getPaticipantName());
                    // Both the participant and the channel name come from the data; the channel
                    // name is drawn without the no-data substitution.
                    canvas.drawText(s, rowTextXStart[i++], y, paint);

                    // Channel name
                    canvas.drawText(vs.getChannelName(), rowTextXStart[i++], y, paint);

                    // Protocol
                    s = getStatisticsString(vs.getProtocol());
                    canvas.drawText(s, rowTextXStart[i++], y, paint);

                    // Format
                    s = getStatisticsString(vs.getFormat());
                    canvas.drawText(s, rowTextXStart[i++], y, paint);

                    // Rate
                    s = getStatisticsString(vs.getCallRate());
                    canvas.drawText(s, rowTextXStart[i++], y, paint);

                    // Rate used
                    s = getStatisticsString(vs.getRateUsed());
                    canvas.drawText(s, rowTextXStart[i++], y, paint);

                    // Frame rate
                    s = getStatisticsString(vs.getFrameRate());
                    canvas.drawText(s, rowTextXStart[i++], y, paint);

                    // Packets Lost
                    s = getStatisticsString(vs.getPacketsLost());
                    canvas.drawText(s, rowTextXStart[i++], y, paint);

                    // Percentage Lost
                    // % Lost
                    adjustVideoThresholde(parsePercentageLost(vs.getLostPercentag()));
                    // A missing value shows the placeholder with no "%" suffix. "4" is drawn as
                    // "4%" in yellow, since 4 is above the video band of 3.
                    s = TextUtils.isEmpty(vs.getLostPercentag()) ? getStatisticsString(null) : vs.getLostPercentag() + "%";
                    canvas.drawText(s, rowTextXStart[i++], y, paint);
                    // The color is reset to white straight after the colored cell so that the next
                    // cell is drawn in white.
                    paint.setColor(Color.WHITE);
                    // Jitter
                    adjustJitter(parseJitter(vs.getJitter()));
                    // Jitter color uses parseJitter: "75" is red and "50" is yellow.
                    s = getStatisticsString(vs.getJitter());
                    canvas.drawText(s, rowTextXStart[i++], y, paint);
                    paint.setColor(Color.WHITE);

                    // Errors concealment
                    s = getStatisticsString(vs.getErrorConcealment());
                    canvas.drawText(s, rowTextXStart[i++], y, paint);

                    // Encrypted
                    s = vs.getEncrypted();
                    // The encrypted value is drawn as returned, without the placeholder check.
                    canvas.drawText(s, rowTextXStart[i++], y, paint);
                }

                // Audio rows fill the columns that audio has no value for (format, rate used,
                // frame rate and error concealment) with the placeholder so every cell stays under
                // its header.
                if (statistics instanceof AudioStatistics) {
                    AudioStatistics as = (AudioStatistics) statistics;
                    // Participant
                    s = getStatisticsString(as.getPaticipantName());
                    canvas.drawText(s, rowTextXStart[i++], y, paint);

                    // Channel name
                    canvas.drawText(as.getChannelName(), rowTextXStart[i++], y, paint);

                    // Protocol
                    s = getStatisticsString(as.getProtocol());
                    canvas.drawText(s, rowTextXStart[i++], y, paint);

                    // Format
                    s = getStatisticsString(null);
                    canvas.drawText(s, rowTextXStart[i++], y, paint);

                    // Rate
                    s = getStatisticsString(as.getCallRate());
                    canvas.drawText(s, rowTextXStart[i++], y, paint);

                    // Rate used
                    s = getStatisticsString(null);
                    canvas.drawText(s, rowTextXStart[i++], y, paint);

                    // Frame rate
                    s = getStatisticsString(null);
                    canvas.drawText(s, rowTextXStart[i++], y, paint);

                    // Packets Lost
                    s = getStatisticsString(as.getPacketsLost());
                    canvas.drawText(s, rowTextXStart[i++], y, paint);

                    // Percentage Lost
                    adjustAudioThresholde(parsePercentageLost(as.getLostPercentag()));
                    // Audio uses the looser bands: "20" is drawn as "20%" in yellow and "31" in
                    // red.
                    s = TextUtils.isEmpty(as.getLostPercentag()) ? getStatisticsString(null) : as.getLostPercentag() + "%";
                    // % Lost
                    canvas.drawText(s, rowTextXStart[i++], y, paint);
                    paint.setColor(Color.WHITE);

                    // Jitter
                    adjustJitter(parseJitter(as.getJitter()));
                    s = getStatisticsString(as.getJitter());
                    canvas.drawText(s, rowTextXStart[i++], y, paint);
                    paint.setColor(Color.WHITE);

                    // Errors concealment
                    s = getStatisticsString(null);
                    canvas.drawText(s, rowTextXStart[i++], y, paint);

                    // Encrypted
                    s = as.getEncrypted();
                    canvas.drawText(s, rowTextXStart[i++], y, paint);
                }
                // Horizontal line
                y += dy * 0.25f;
                canvas.drawLine(rowXStart[0], y, rowXStart[rowLen], y, paint);

            }
        }

        // Vertical lines
        for (i = 0; i < rowXStart.length; i++) {
            // Dividers run from the top header rule to the last row's separator at all thirteen
            // boundaries, including the outer edges.
            canvas.drawLine(rowXStart[i], yStart, rowXStart[i], y, paint);
        }
    }

    /**
     * Draws the title, then for each non-total entry a boxed block with one row per field, labels
     * in the left half and values in the right half.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void onDrawPhone(Canvas canvas) {
        if (null == list || list.size() == 0)
            return;
        // Extract
        TotalStatistics ts = null;
        // As on tablet, the first TotalStatistics entry is required for the title and nothing is
        // drawn without one.
        for (Statistics s : list) {
            if (s instanceof TotalStatistics) {
                ts = (TotalStatistics) s;
                break;
            }
        }
        if (null == ts)
            return;

        Session session = BaseApplication.getInstance().getCurrentSession();
        Context ctx = getContext();
        String s;
        final float textSpace = 5.0f;
        // Two halves of the measured width. For example, a width of 720 with a 0 offset puts
        // labels at 5, the divider at 360, values at 365 and the right border at 719, one pixel
        // inside the width.
        float startRow1Name = getLeftPaddingOffset();
        float startRow1Val = startRow1Name + textSpace;
        float startRow2 = startRow1Name + getMeasuredWidth() * 0.5f;
        float startRow2Val = startRow2 + textSpace;
        float endRow2 = startRow1Name + getMeasuredWidth() - 1;
        float y = getTopPaddingOffset();
        float dy = paint.getTextSize() + spacing;

        // The title sits two line steps down here, against three on tablet.
        y += dy * 2;

        // Title
        s = ctx.getString(R.string.CALLTYPE) + "  " + session.getCallType().toString() + "                 " //
                + ctx.getString(R.string.CALL_SPEED) + "  " + ts.getRxCallRate();
        canvas.drawText(s, startRow1Val, y, paint);

        for (Statistics statistics : list) {
            // Every entry other than a TotalStatistics gets a block. An entry that is neither
            // video nor audio still draws its top line and three zero-height vertical lines.
            if (!(statistics instanceof TotalStatistics)) {
                // Index into rowNames, restarted for each block so that the labels line up with
                // the fields.
                int cId = 0;
                y += dy;
                float startY = y;

                // Horizontal line
                canvas.drawLine(startRow1Name, y, endRow2, y, paint);
                if (statistics instanceof VideoStatistics) {
                    VideoStatistics vs = (VideoStatistics) statistics;
                    // Participant
                    y += 1.25f * dy;
                    canvas.drawText(rowNames[cId++], startRow1Val, y, paint);
                    canvas.drawText(getStatisticsString(vs.getPaticipantName()), startRow2Val, y, paint);
                    // Horizontal line
                    y += 0.25f * dy;
                    canvas.drawLine(startRow1Name, y, endRow2, y, paint);

                    // Channel name
                    y += 1.25f * dy;
                    canvas.drawText(rowNames[cId++], startRow1Val, y, paint);
                    canvas.drawText(vs.getChannelName(), startRow2Val, y, paint);
                    // Horizontal line
                    y += 0.25f * dy;
                    canvas.drawLine(startRow1Name, y, endRow2, y, paint);

                    // Protocol
                    y += 1.25f * dy;
                    canvas.drawText(rowNames[cId++], startRow1Val, y, paint);
                    canvas.drawText(getStatisticsString(vs.getProtocol()), startRow2Val, y, paint);
                    // Horizontal line
                    y += 0.25f * dy;
                    canvas.drawLine(startRow1Name, y, endRow2, y, paint);

                    // Format
                    y += 1.25f * dy;
                    canvas.drawText(rowNames[cId++], startRow1Val, y, paint);
                    canvas.drawText(getStatisticsString(vs.getFormat()), startRow2Val, y, paint);
                    // Horizontal line
                    y += 0.25f * dy;
                    canvas.drawLine(startRow1Name, y, endRow2, y, paint);

                    // Rate
                    y += 1.25f * dy;
                    canvas.drawText(rowNames[cId++], startRow1Val, y, paint);
                    canvas.drawText(getStatisticsString(vs.getCallRate()), startRow2Val, y, paint);
                    // Horizontal line
                    y += 0.25f * dy;
                    canvas.drawLine(startRow1Name, y, endRow2, y, paint);

                    // Rate used
                    y += 1.25f * dy;
                    canvas.drawText(rowNames[cId++], startRow1Val, y, paint);
                    canvas.drawText(getStatisticsString(vs.getRateUsed()), startRow2Val, y, paint);
                    // Horizontal line
                    y += 0.25f * dy;
                    canvas.drawLine(startRow1Name, y, endRow2, y, paint);

                    // Frame rate
                    y += 1.25f * dy;
                    canvas.drawText(rowNames[cId++], startRow1Val, y, paint);
                    canvas.drawText(getStatisticsString(vs.getFrameRate()), startRow2Val, y, paint);
                    // Horizontal line
                    y += 0.25f * dy;
                    canvas.drawLine(startRow1Name, y, endRow2, y, paint);

                    // Packets Lost
                    y += 1.25f * dy;
                    canvas.drawText(rowNames[cId++], startRow1Val, y, paint);
                    canvas.drawText(getStatisticsString(vs.getPacketsLost()), startRow2Val, y, paint);
                    // Horizontal line
                    y += 0.25f * dy;
                    canvas.drawLine(startRow1Name, y, endRow2, y, paint);

                    // Percentage Lost
                    y += 1.25f * dy;
                    canvas.drawText(rowNames[cId++], startRow1Val, y, paint);
                    // % Lost
                    adjustVideoThresholde(parsePercentageLost(vs.getLostPercentag()));
                    // A missing value shows the placeholder; "9" is drawn as "9%" in red, since 9
                    // is above the video band of 8.
                    canvas.drawText(TextUtils.isEmpty(vs.getLostPercentag()) ? getStatisticsString(null) : vs.getLostPercentag() + "%", startRow2Val, y, paint);
                    paint.setColor(Color.WHITE);
                    // Horizontal line
                    y += 0.25f * dy;
                    canvas.drawLine(startRow1Name, y, endRow2, y, paint);

                    // Jitter
                    y += 1.25f * dy;
                    canvas.drawText(rowNames[cId++], startRow1Val, y, paint);
                    // parsePercentageLost parses in the same way as parseJitter, so the jitter
                    // colors match the tablet layout.
                    adjustJitter(parsePercentageLost(vs.getJitter()));
                    canvas.drawText(getStatisticsString(vs.getJitter()), startRow2Val, y, paint);
                    paint.setColor(Color.WHITE);
                    // Horizontal line
                    y += 0.25f * dy;
                    canvas.drawLine(startRow1Name, y, endRow2, y, paint);

                    // Errors concealment
                    y += 1.25f * dy;
                    canvas.drawText(rowNames[cId++], startRow1Val, y, paint);
                    canvas.drawText(getStatisticsString(vs.getErrorConcealment()), startRow2Val, y, paint);
                    // Horizontal line
                    y += 0.25f * dy;
                    canvas.drawLine(startRow1Name, y, endRow2, y, paint);

                    // Encrypted
                    y += 1.25f * dy;
                    canvas.drawText(rowNames[cId++], startRow1Val, y, paint);
                    canvas.drawText(vs.getEncrypted(), startRow2Val, y, paint);
                    // Horizontal line
                    y += 0.25f * dy;
                    canvas.drawLine(startRow1Name, y, endRow2, y, paint);
                }
                if (statistics instanceof AudioStatistics) {
                    AudioStatistics as = (AudioStatistics) statistics;
                    // Participant
                    y += 1.25f * dy;
                    canvas.drawText(rowNames[cId++], startRow1Val, y, paint);
                    canvas.drawText(getStatisticsString(as.getPaticipantName()), startRow2Val, y, paint);
                    // Horizontal line
                    y += 0.25f * dy;
                    canvas.drawLine(startRow1Name, y, endRow2, y, paint);

                    // Channel name
                    y += 1.25f * dy;
                    canvas.drawText(rowNames[cId++], startRow1Val, y, paint);
                    canvas.drawText(as.getChannelName(), startRow2Val, y, paint);
                    // Horizontal line
                    y += 0.25f * dy;
                    canvas.drawLine(startRow1Name, y, endRow2, y, paint);

                    // Protocol
                    y += 1.25f * dy;
                    canvas.drawText(rowNames[cId++], startRow1Val, y, paint);
                    canvas.drawText(getStatisticsString(as.getProtocol()), startRow2Val, y, paint);
                    // Horizontal line
                    y += 0.25f * dy;
                    canvas.drawLine(startRow1Name, y, endRow2, y, paint);

                    // Skip format
                    cId++;
                    // Rate
                    y += 1.25f * dy;
                    canvas.drawText(rowNames[cId++], startRow1Val, y, paint);
                    canvas.drawText(getStatisticsString(as.getCallRate()), startRow2Val, y, paint);
                    // Horizontal line
                    y += 0.25f * dy;
                    canvas.drawLine(startRow1Name, y, endRow2, y, paint);

                    // Skip rate used and frame rate
                    cId++;
                    cId++;
                    // Packets Lost
                    y += 1.25f * dy;
                    canvas.drawText(rowNames[cId++], startRow1Val, y, paint);
                    canvas.drawText(getStatisticsString(as.getPacketsLost()), startRow2Val, y, paint);
                    // Horizontal line
                    y += 0.25f * dy;
                    canvas.drawLine(startRow1Name, y, endRow2, y, paint);

                    // Percentage Lost
                    y += 1.25f * dy;
                    canvas.drawText(rowNames[cId++], startRow1Val, y, paint);
                    // Audio loss bands apply here: 16 is yellow and 15 stays white.
                    adjustAudioThresholde(parsePercentageLost(as.getLostPercentag()));
                    canvas.drawText(TextUtils.isEmpty(as.getLostPercentag()) ? getStatisticsString(null) : as.getLostPercentag() + "%", startRow2Val, y, paint);
                    paint.setColor(Color.WHITE);
                    // Horizontal line
                    y += 0.25f * dy;
                    canvas.drawLine(startRow1Name, y, endRow2, y, paint);

                    // Jitter
                    y += 1.25f * dy;
                    canvas.drawText(rowNames[cId++], startRow1Val, y, paint);
                    adjustJitter(parsePercentageLost(as.getJitter()));
                    canvas.drawText(getStatisticsString(as.getJitter()), startRow2Val, y, paint);
                    paint.setColor(Color.WHITE);
                    // Horizontal line
                    y += 0.25f * dy;
                    canvas.drawLine(startRow1Name, y, endRow2, y, paint);

                    // Skip errors concealment
                    cId++;
                    // Encrypted
                    y += 1.25f * dy;
                    canvas.drawText(rowNames[cId++], startRow1Val, y, paint);
                    canvas.drawText(as.getEncrypted(), startRow2Val, y, paint);
                    // Horizontal line
                    y += 0.25f * dy;
                    canvas.drawLine(startRow1Name, y, endRow2, y, paint);
                }

                // Vertical line
                canvas.drawLine(startRow1Name, startY, startRow1Name, y, paint);
                canvas.drawLine(startRow2, startY, startRow2, y, paint);
                canvas.drawLine(endRow2, startY, endRow2, y, paint);
            }
        }
    }

    /**
     * The comparisons are strict: 40 stays white, 41 is yellow, 70 is still yellow and 71 is red.
     * The color stays on the shared paint until the caller sets it back to white.
     */
    private void adjustJitter(int value) {
        if (value > JITTER_THRESHOLD2)
            paint.setColor(Color.RED);
        else if (value > JITTER_THRESHOLD1)
            paint.setColor(Color.YELLOW);
        else
            paint.setColor(Color.WHITE);
    }

    /**
     * Video loss: 3 is white, 4 to 8 is yellow and 9 or more is red.
     */
    private void adjustVideoThresholde(int lostPercent) {
        if (lostPercent > VIDEO_THRESHOLD2)
            paint.setColor(Color.RED);
        else if (lostPercent > VIDEO_THRESHOLD1)
            paint.setColor(Color.YELLOW);
        else
            paint.setColor(Color.WHITE);
    }

    /**
     * Audio loss: 15 is white, 16 to 30 is yellow and 31 or more is red.
     */
    private void adjustAudioThresholde(int lostPercent) {
        if (lostPercent > AUDIO_THRESHOLD2)
            paint.setColor(Color.RED);
        else if (lostPercent > AUDIO_THRESHOLD1)
            paint.setColor(Color.YELLOW);
        else
            paint.setColor(Color.WHITE);
    }
}
