/*
 * Inflates activity_kakuro without a parent and looks up the chronometer, board grid, number row,
 * hint button and banner once, at construction. The root must be a LinearLayout and every id must
 * be present, or the cast or !! throws.
 */
package sums.kakuro.crosswordnumber.logicpuzzles.databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.Chronometer
import android.widget.GridLayout
import android.widget.LinearLayout
import com.google.android.gms.ads.AdView
import sums.kakuro.crosswordnumber.logicpuzzles.R

/** The view binding of activity_kakuro, in the generated form. */
class ActivityKakuroBinding private constructor(val root: LinearLayout) {
    val chronometer: Chronometer = root.findViewById(R.id.chronometer)!!
    val board: GridLayout = root.findViewById(R.id.board)!!
    val numbers: LinearLayout = root.findViewById(R.id.numbers)!!
    val hintButton: Button = root.findViewById(R.id.hintButton)!!
    val adView: AdView = root.findViewById(R.id.adView)!!

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityKakuroBinding(inflater.inflate(R.layout.activity_kakuro, null) as LinearLayout)
    }
}
