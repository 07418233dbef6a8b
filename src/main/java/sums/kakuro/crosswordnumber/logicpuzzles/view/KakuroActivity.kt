/*
 * Runs one game screen. It adds nine number buttons and the hint button, starts the chronometer,
 * and draws the view model's board into a grid, redrawing whenever the game's LiveData fires or a
 * cell is tapped. A tapped cell's position is stored in the game, and the number and hint
 * listeners receive this activity to act from. Ads are set up last, through an AdManager that
 * onDestroy releases.
 */
package sums.kakuro.crosswordnumber.logicpuzzles.view

import ads.AdManager
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.Chronometer
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import gamelogic.KakuroCellClue
import gamelogic.KakuroCellValue
import listeners.HintClickListener
import listeners.NumberClickListener
import sums.kakuro.crosswordnumber.logicpuzzles.R
import sums.kakuro.crosswordnumber.logicpuzzles.databinding.ActivityKakuroBinding
import viewmodel.KakuroViewModel

class KakuroActivity : FragmentActivity() {
    /**
     * A plain object created with the activity, so every activity instance starts its own game.
     */
    val viewModel = KakuroViewModel()
    var hintCount = 3
    var binding: ActivityKakuroBinding? = null
    var chronometer: Chronometer? = null
    /**
     * Assigned only at the end of onCreate; onDestroy relies on it being set.
     */
    lateinit var adManager: AdManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityKakuroBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        chronometer = binding.chronometer
        binding.chronometer.start()
        for (n in 0 until 9) {
            val button = Button(this)
            button.text = "${n + 1}"
            button.setOnClickListener(NumberClickListener(this, n))
            // Width 0 with weight 1 shares the row equally among the nine buttons.
            binding.numbers.addView(button, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        binding.hintButton.text = getString(R.string.hintButton, hintCount)
        binding.hintButton.setOnClickListener(HintClickListener(this))
        // The observer redraws the whole board; showBoard is also called directly so the first
        // frame does not wait for a LiveData value.
        viewModel.currentGame().cellsLiveData.observeForever { showBoard() }
        showBoard()
        adManager = AdManager(this)
        adManager.loadBanner(binding.adView)
        adManager.loadInterstitial()
    }

    /** Draws a view per cell: clues show their sums, value cells their digit; tapping one selects it. */
    private fun showBoard() {
        val game = viewModel.currentGame()
        val board = game.currentBoard()
        val grid = binding!!.board
        // 48 dp in pixels, e.g. 96 px at density 2.
        val side = (48 * resources.displayMetrics.density).toInt()
        // Every redraw starts empty and adds children row by row, so cell (i, j) is child i * size
        // + j.
        grid.removeAllViews()
        grid.columnCount = board.size
        for (i in 0 until board.size) for (j in 0 until board.size) {
            val view = TextView(this)
            view.gravity = Gravity.CENTER
            val cell = board.cellAt(i, j)
            if (cell is KakuroCellValue) {
                view.text = if (cell.value == 0) "" else "${cell.value}"
                // Selection takes precedence over the conflict colour, so a selected cell in a bad
                // run still shows as selected.
                view.setBackgroundResource(
                    if (i == game.selectedRow && j == game.selectedColumn) R.color.selected
                    else if (cell.conflictHorizontal || cell.conflictVertical) R.color.conflict
                    else R.color.value
                )
                view.setOnClickListener {
                    game.selectedRow = i
                    game.selectedColumn = j
                    showBoard()
                }
            } else if (cell is KakuroCellClue) {
                // A clue with both sums 0 is a plain block shown blank; otherwise a zero side is
                // left out, e.g. 12\0 shows as "12\" and 0\16 as "\16".
                view.text = if (cell.down + cell.across == 0) ""
                else "${if (cell.down > 0) cell.down else ""}\\${if (cell.across > 0) cell.across else ""}"
                view.setBackgroundResource(R.color.clue)
            }
            grid.addView(view, GridLayout.LayoutParams().also {
                it.width = side
                it.height = side
                it.setMargins(1, 1, 1, 1)
            })
        }
    }

    override fun onDestroy() {
        adManager.destroy()
        super.onDestroy()
    }
}
