/*
 * Shows a four-page image tutorial in a ViewPager. The English image set is used unless the device
 * locale's language is French. The close button finishes the activity from any page. Its label
 * switches to the finish text when the last page is selected and back to the close text when any
 * other page is selected.
 */
package com.allara.foodbasics.feature.grocery_list;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.grocery.HiltBaseActivity;
import app.grocery.TutorialPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.metro.foodbasics.R;

import java.util.Locale;

public class GroceryListTutorialActivity extends HiltBaseActivity {

    @BindView(R.id.tutorialClose)
    protected TextView tutorialClose;

    @BindView(R.id.view_pager)
    protected ViewPager viewPager;

    public static final int FIRST_PAGE = 0;

    @OnClick(R.id.tutorialClose)
    public void closeTutorial() {
        // Finishing closes the tutorial whether or not the last page was reached.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grocery_list_tutorial);

        int[] images;

        // Only the language code is compared, so French in any region gets the French images.
        if (getResources().getConfiguration().locale.getLanguage().equals(Locale.FRENCH.getLanguage())) {
            images = new int[] {
                    R.drawable.tuto_fr_1,
                    R.drawable.tuto_fr_2,
                    R.drawable.tuto_fr_3,
                    R.drawable.tuto_fr_4
            };
        } else {
            images = new int[] {
                    R.drawable.tuto_en_1,
                    R.drawable.tuto_en_2,
                    R.drawable.tuto_en_3,
                    R.drawable.tuto_en_4
            };
        }

        // The adapter receives the image ids in page order.
        TutorialPagerAdapter adapter = new TutorialPagerAdapter(images);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int pageCount = viewPager.getAdapter().getCount();
                // With four pages, position 3 is the last one, since 4 == 3 + 1.
                if (pageCount == position + 1) {
                    tutorialClose.setText(getString(R.string.tutorial_finish));
                } else {
                    tutorialClose.setText(getString(R.string.tutorial_close));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
