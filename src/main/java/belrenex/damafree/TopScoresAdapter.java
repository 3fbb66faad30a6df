/*
 * ArrayAdapter that renders game-services score rows from score_list_item using a bold font from
 * assets. getView reuses recycled rows through a ListItemRow holder stored as the view tag. It
 * fills rank, name and score, or shows "..." with blank fields for dot-state items. The list
 * passed to the constructor is both the adapter's data and the list getView indexes.
 */
package belrenex.damafree;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class TopScoresAdapter extends ArrayAdapter<ScoreItemGameServices> {

    private Context context;
    /**
     * Holder of the row currently being bound, overwritten on each getView call.
     */
    private ListItemRow itemRow;
    private ArrayList<ScoreItemGameServices> scoreItemGameServicesList;

    private Typeface faceBold;

    public TopScoresAdapter(Context context, ArrayList<ScoreItemGameServices> scoreItems) {
        super(context, R.layout.score_list_item, scoreItems);
        this.scoreItemGameServicesList = scoreItems;
        this.context = context;
        // The font is loaded once per adapter, not once per row.
        faceBold = Typeface.createFromAsset(context.getAssets(), "fonts/note_worthy_bold.otf");
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated, its views are looked up and given the font, and the holder is
        // stored as the tag. A recycled row already has its font set, so only the holder is
        // fetched.
        if (convertView == null) {
            itemRow = new ListItemRow();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the root's layout parameters from the XML are not
            // applied.
            convertView = inflater.inflate(R.layout.score_list_item, null, false);
            itemRow.textViewRank = convertView.findViewById(R.id.textViewRank);
            itemRow.textViewName = convertView.findViewById(R.id.textViewName);
            itemRow.textViewScore = convertView.findViewById(R.id.textViewScore);

            itemRow.textViewRank.setTypeface(faceBold);
            itemRow.textViewName.setTypeface(faceBold);
            itemRow.textViewScore.setTypeface(faceBold);

            convertView.setTag(itemRow);
        } else {
            itemRow = (ListItemRow) convertView.getTag();
        }

        // Dot-state rows show "..." as the rank and clear the name and score that a recycled row
        // may still hold.
        if (!scoreItemGameServicesList.get(position).isDotState()) {
            // Example: rank 3 is shown as "3. ".
            itemRow.textViewRank.setText(String.valueOf(scoreItemGameServicesList.get(position).getRank()) + ". ");
            itemRow.textViewName.setText(String.valueOf(scoreItemGameServicesList.get(position).getName()));
            itemRow.textViewScore.setText(String.valueOf(scoreItemGameServicesList.get(position).getScore()));
        } else {
            itemRow.textViewRank.setText("...");
            itemRow.textViewName.setText("");
            itemRow.textViewScore.setText("");
        }

        return convertView;

    }

    /**
     * Caches a row's three TextViews so findViewById runs only when a row is first inflated.
     */
    private class ListItemRow {
        private TextView textViewRank, textViewName, textViewScore;
    }

}
