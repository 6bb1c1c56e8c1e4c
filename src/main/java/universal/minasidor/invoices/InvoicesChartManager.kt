/*
 * Draws monthly invoice totals as a line chart and reports which invoices belong to a selected
 * point. Assigning invoices turns them into chart entries, sums the amounts per month over the
 * whole span from the earliest to the latest invoice date, and replaces the chart data. Each
 * entry's x is its month index and its data is that month's Date. Both the x-axis labels and
 * selection handling read that Date back. initialiseGraph registers this object as the chart's
 * selection listener, so selections reach listener only after it has run.
 */
package universal.minasidor.invoices

import android.graphics.Color
import android.os.Build
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.Utils
import universal.minasidor.R
import universal.minasidor.api.model.Invoice
import universal.minasidor.core.helpers.Dates
import universal.minasidor.core.helpers.FontType
import universal.minasidor.core.helpers.colorFromAttr
import universal.minasidor.core.helpers.font
import universal.minasidor.core.helpers.getCompatColor
import universal.minasidor.invoices.model.InvoiceChartEntry
import java.util.Date

class InvoicesChartManager(private val chart: LineChart,
                           private val listener: OnHighlightedItemsChange) :

    OnChartValueSelectedListener {

    /**
     * Setting a non-null list rebuilds the whole chart from it. Setting null leaves the drawn data
     * as it was, but later selections then report nothing.
     */
    var invoices: List<Invoice>? = null
        set(value) {
            field = value
            value?.let { updateChart(prepareInputForChart(it.convertInvoicesToIntermediateModel())) }
        }

    fun initialiseGraph() {
        chart.setOnChartValueSelectedListener(this)
        chart.noDataText = ""
        chart.description.isEnabled = false
        chart.isDoubleTapToZoomEnabled = false
        chart.setDrawMarkers(true)
        chart.findViewById<LineChart>(R.id.chart).context.let { context ->
            chart.marker = Marker(context = context)
        }
        // Extra space below the plot for the enlarged x-axis labels configured further down.
        chart.extraBottomOffset = 16f
        chart.setVisibleXRangeMaximum(6f)

        val legend = chart.legend
        legend.isEnabled = false

        val leftAxis: YAxis = chart.axisLeft
        // Only the right axis shows amounts, and both axes start at zero so the filled area never
        // dips below the baseline.
        leftAxis.isEnabled = false
        leftAxis.axisMinimum = 0f

        val yAxis: YAxis = chart.axisRight
        yAxis.setDrawAxisLine(false)
        yAxis.setDrawGridLines(false)
        yAxis.labelCount = 3
        yAxis.axisMinimum = 0f
        yAxis.textColor = chart.context.colorFromAttr(R.attr.colorType1)

        val xAxis: XAxis = chart.xAxis
        xAxis.axisLineColor = ContextCompat.getColor(chart.findViewById<LineChart>(R.id.chart).context, R.color.lightSteel)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        // A granularity of 1 keeps labels on whole numbers, which are the month indices the
        // formatter matches against entry x values.
        xAxis.granularity = 1f
        xAxis.textColor = chart.context.colorFromAttr(R.attr.colorType1)
        xAxis.textSize = 15f
        chart.maxVisibleValueCount = 6

        val font = chart.context.font(FontType.MEDIUM)
        xAxis.typeface = font
        yAxis.typeface = font
    }

    fun resetHighlight() {
        chart.highlightValue(null)
    }

    private fun updateChart(entries: List<Entry>) {
        val set1: LineDataSet = LineDataSet(entries, "")
        configureDataSetAppearance(set1)

        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1) // add the datasets

        // create a data object with the datasets
        val data = LineData(dataSets)
        // Replaces any data from an earlier update.
        chart.data = data
        // Labels are found by an exact x match against this update's entries, so each update
        // installs a new formatter bound to its own list.
        chart.xAxis.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                return entries.firstOrNull {
                    it.x == value
                }?.let { convertToChartReadyDate(it.data as Date) }.toString()
            }
        }
        // Scrolls to the end so the most recent months are in view when there are more months than
        // fit on screen.
        chart.moveViewToX(entries.size.toFloat())
        chart.invalidate()
    }

    private fun configureDataSetAppearance(dataSet: LineDataSet) {
        val primaryColor = ContextCompat.getColor(chart.context, R.color.chartSecondaryColor)
        dataSet.color = primaryColor
        dataSet.setDrawHighlightIndicators(true)
        dataSet.highLightColor = chart.context.getCompatColor(R.color.slateGray70)
        dataSet.highlightLineWidth = .3f

        dataSet.lineWidth = 2f
        dataSet.formSize = 15f
        dataSet.circleRadius = chart.context.resources.getDimension(R.dimen.one_eight_grid_unit)

        dataSet.formLineWidth = 1f
        dataSet.setDrawIcons(false)
        dataSet.setCircleColor(primaryColor)
        dataSet.setDrawCircleHole(false)
        dataSet.setDrawValues(false)
        dataSet.setDrawFilled(true)
        dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER

        // create a drawable and set as fill drawable
        if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            dataSet.fillDrawable = ContextCompat.getDrawable(chart.context, R.drawable.invoices_chart_bckg)
        } else {
            dataSet.fillColor = Color.WHITE
        }
    }

    override fun onNothingSelected() {
        listener.onHighlightedChanged(null)
    }

    /**
     * The entry's data is the month Date set in prepareInputForChart, and it is formatted back
     * into the same month key used to filter the invoices. An empty match is reported as null, the
     * same as clearing the selection. While invoices is null, nothing is reported.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        invoices?.let {
            val monthKey = Dates.MMMM_YYYY.format(e?.data as Date)
            val items = it.getAllInvoicesMonth(monthKey)
            if (items.isNotEmpty()) {
                listener.onHighlightedChanged(items)
            } else {
                listener.onHighlightedChanged(null)
            }
        }
    }

    companion object {
        /**
         * Only each invoice's amount and invoice date are carried into the chart model.
         */
        private fun List<Invoice>.convertInvoicesToIntermediateModel(): List<InvoiceChartEntry> = map {
            (InvoiceChartEntry(amount = it.amount, date = it.invoiceInformationInfo.invoiceDate))
        }

        /**
         * Builds one Entry per month from the earliest to the latest entry date. Each entry's y is
         * the month's summed amount, and its data is the month's Date. For example, say
         * monthsForPeriod yields Jan, Feb and Mar 2020, and the invoices are 100 in January and 50
         * plus 25 in March. The entries are then (0, 100), (1, 0) and (2, 75).
         */
        fun prepareInputForChart(entries: List<InvoiceChartEntry>): List<Entry> {

            val (maxValue, minValue: Long) = entries.getMaxMinDates()

            val months = Dates.monthsForPeriod(minValue, maxValue, true).map { monthDate ->
                Pair(Dates.MMMM_YYYY.format(monthDate), monthDate)
            }

            // Sum of the invoice amounts per month key
            val amountsPerMonth = entries.groupingBy { it.mappingDate }
                    .fold(0f) { sum, entry -> sum + entry.amount }

            // Sums are looked up by the MMMM_YYYY key, so mappingDate must yield that same format.
            // Months without a matching sum get 0.
            return months.mapIndexed { index, pair ->
                Entry(index.toFloat(), amountsPerMonth[pair.first] ?: 0f, pair.second)
            }
        }

        /**
         * Keeps the first three characters of the formatted month as the short axis label.
         */
        private fun convertToChartReadyDate(someDate: Date): String {
            return Dates.MMMM.format(someDate).take(3)
        }

        /**
         * Matching on month-and-year text keeps the same month of different years apart, and the
         * input order is preserved.
         */
        private fun List<Invoice>.getAllInvoicesMonth(monthKey: String): List<Invoice> {
            val res = mutableListOf<Invoice>()
            for (invoice in this) {
                if (Dates.MMMM_YYYY.format(invoice.invoiceInformationInfo.invoiceDate) == monthKey) {
                    res.add(invoice)
                }
            }
            return res
        }

        // Returns the latest and the earliest entry date, in that order
        private fun List<InvoiceChartEntry>.getMaxMinDates(): Pair<Long, Long> {
            // Starting from the extreme Long values lets the first entry set both bounds.
            var min = Long.MAX_VALUE
            var max = Long.MIN_VALUE
            for (entry in this) {
                max = maxOf(max, entry.date.time)
                min = minOf(min, entry.date.time)
            }
            return Pair(max, min)
        }
    }
}
