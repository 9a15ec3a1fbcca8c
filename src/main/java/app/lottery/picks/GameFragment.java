/*
 * Generates random lottery-style picks for a chosen game and shows them as animated number balls
 * in an Android fragment. onCreateView binds the views, fills the game and quantity spinners,
 * restores the last chosen game position from a one-line file in internal storage, and installs
 * every listener. Choosing a game saves its position, resets all 21 balls and shows the subset,
 * row widths and ball colors for that game. Pressing the play button draws numbers with
 * randomUniqueNumbers or randomNumbersWithRepeats and writes them into that same subset, so the
 * draw relies on the layout made by the last selection. Both listeners turn the selected name into
 * a game index from 0 to 10 with matching switch statements, and that index chooses the layout and
 * the draw.
 */
package app.lottery.picks;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Fragment whose ball views and spinners are shared, mutable state; the layout helpers and both
 * main listeners all change the same views.
 */
public class GameFragment extends Fragment {

    /**
     * Ball views bound in onCreateView from the inflated layout; from the code's use, balls 1–6
     * fill row one, 8–13 row two and 15–20 row three.
     */
    public TextView numberBall1;
    public TextView numberBall2;
    public TextView numberBall3;
    public TextView numberBall4;
    public TextView numberBall5;
    public TextView numberBall6;
    public TextView numberBall7;
    public TextView numberBall8;
    public TextView numberBall9;
    public TextView numberBall10;
    public TextView numberBall11;
    public TextView numberBall12;
    public TextView numberBall13;
    public TextView numberBall14;
    public TextView numberBall15;
    public TextView numberBall16;
    public TextView numberBall17;
    public TextView numberBall18;
    public TextView numberBall19;
    public TextView numberBall20;
    public TextView numberBall21;

    /**
     * All 21 balls in numeric order; resetBalls and showBalls walk this array, so a ball left out
     * of it would never be reset or hidden.
     */
    public TextView[] numberBalls;

    public ImageButton playButton;
    public ImageButton gameSpinnerButton1;
    public ImageButton gameSpinnerButton2;
    public ImageButton helpButton;

    /**
     * Started on the play button by its click handler; it gets the same interpolator settings as
     * the per-view bounce helpers below.
     */
    public Animation buttonBounceAnimation;
    /**
     * One shared instance, started on the play button at creation and again on each game
     * selection.
     */
    public Animation spinAnimation;
    /**
     * Twelve shared Animation instances; showBalls and animateBalls may start the same instance on
     * several balls in one pass.
     */
    public Animation[] bounceRotateAnimations;

    public ImageView gameImage;

    public Spinner gameSpinner;
    public Spinner countSpinner;

    /**
     * Row containers whose pixel widths setRowWidth sets from a column count whenever a game
     * layout is shown.
     */
    public LinearLayout rowLayout1;
    public LinearLayout rowLayout2;
    public LinearLayout rowLayout3;

    /**
     * Spinner entries in display order; the spinner position saved to the file and
     * defaultGameIndex both point into this order, so reordering it changes what a saved position
     * means.
     */
    public List<String> gameNames;
    /**
     * Choices for the keno quantity, parsed back to int in the listeners; the display code handles
     * only 1 to 10.
     */
    public List<String> quantityOptions;

    /**
     * Name of the file in the app's internal files directory that holds the last selected spinner
     * position as decimal text.
     */
    public String dbFileName = "db.mdlt";
	public File dbFile;
	
	/**
	 * Position in gameNames that is selected when no saved file exists yet.
	 */
	public int defaultGameIndex = 3; // Mega Millions

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout, then binds views, fills spinners, restores the saved game and
        // attaches listeners before returning the root view.
        View view = inflater.inflate(xmaxsoft.marylandlottery.R.layout.act_oyna, container, false);
		
        // Google Ads
        AdView mAdView = view.findViewById(xmaxsoft.marylandlottery.R.id.adView);
        // Adds two test device identifiers to the request before the banner in the layout is asked
        // to load.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

		adRequestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID_1");
		adRequestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID_2");
		
		mAdView.loadAd(adRequestBuilder.build());
		
        Display display = ((WindowManager) requireContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getWidth();
        display.getHeight();

        playButton = view.findViewById(xmaxsoft.marylandlottery.R.id.ibtnOyna);
        gameSpinnerButton1 = view.findViewById(xmaxsoft.marylandlottery.R.id.ibtnOpenSpn1);
        gameSpinnerButton2 = view.findViewById(xmaxsoft.marylandlottery.R.id.ibtnOpenSpn2);
        helpButton = view.findViewById(xmaxsoft.marylandlottery.R.id.ibtnHelp);

        numberBall1 = view.findViewById(xmaxsoft.marylandlottery.R.id.tv1);
        numberBall2 = view.findViewById(xmaxsoft.marylandlottery.R.id.tv2);
        numberBall3 = view.findViewById(xmaxsoft.marylandlottery.R.id.tv3);
        numberBall4 = view.findViewById(xmaxsoft.marylandlottery.R.id.tv4);
        numberBall5 = view.findViewById(xmaxsoft.marylandlottery.R.id.tv5);
        numberBall6 = view.findViewById(xmaxsoft.marylandlottery.R.id.tv6);
        numberBall7 = view.findViewById(xmaxsoft.marylandlottery.R.id.tv7);
        numberBall8 = view.findViewById(xmaxsoft.marylandlottery.R.id.tv8);
        numberBall9 = view.findViewById(xmaxsoft.marylandlottery.R.id.tv9);
        numberBall10 = view.findViewById(xmaxsoft.marylandlottery.R.id.tv10);
        numberBall11 = view.findViewById(xmaxsoft.marylandlottery.R.id.tv11);
        numberBall12 = view.findViewById(xmaxsoft.marylandlottery.R.id.tv12);
        numberBall13 = view.findViewById(xmaxsoft.marylandlottery.R.id.tv13);
        numberBall14 = view.findViewById(xmaxsoft.marylandlottery.R.id.tv14);
        numberBall15 = view.findViewById(xmaxsoft.marylandlottery.R.id.tv15);
        numberBall16 = view.findViewById(xmaxsoft.marylandlottery.R.id.tv16);
        numberBall17 = view.findViewById(xmaxsoft.marylandlottery.R.id.tv17);
        numberBall18 = view.findViewById(xmaxsoft.marylandlottery.R.id.tv18);
        numberBall19 = view.findViewById(xmaxsoft.marylandlottery.R.id.tv19);
        numberBall20 = view.findViewById(xmaxsoft.marylandlottery.R.id.tv20);
        numberBall21 = view.findViewById(xmaxsoft.marylandlottery.R.id.tv21);

        // Built after every ball is bound, because resetBalls just below and showBalls iterate it.
        numberBalls = new TextView[] {numberBall1, numberBall2, numberBall3, numberBall4, numberBall5, numberBall6,
									  numberBall7, numberBall8, numberBall9, numberBall10, numberBall11, numberBall12,
									  numberBall13, numberBall14, numberBall15, numberBall16, numberBall17, numberBall18,
									  numberBall19, numberBall20, numberBall21};

        rowLayout1 = view.findViewById(xmaxsoft.marylandlottery.R.id.liLay1);
        rowLayout2 = view.findViewById(xmaxsoft.marylandlottery.R.id.liLay2);
        rowLayout3 = view.findViewById(xmaxsoft.marylandlottery.R.id.liLay3);

        gameSpinner = view.findViewById(xmaxsoft.marylandlottery.R.id.spnGames);
        countSpinner = view.findViewById(xmaxsoft.marylandlottery.R.id.spnAdet);

		// Fills the game list in the order that the saved position and defaultGameIndex depend on.
		gameNames = new ArrayList<>();
        gameNames.add("Bonus Match 5");
        gameNames.add("Cash4Life");
        gameNames.add("Keno");
        gameNames.add("Mega Millions");
        gameNames.add("Multi-Match");
        gameNames.add("Pick 3 Midday");
        gameNames.add("Pick 3 Evening");
        gameNames.add("Pick 4 Midday");
        gameNames.add("Pick 4 Evening");
        gameNames.add("Powerball");
        gameNames.add("Racetrax");

        // Create the adapter for the spinner
        ArrayAdapter<String> gameNames_adapter = new ArrayAdapter<>(
			requireContext(),
			xmaxsoft.marylandlottery.R.layout.myspin_games,
			gameNames
        );

        // Set the adapter to the spinner
        gameSpinner.setAdapter(gameNames_adapter);

        // Each entry must parse as a decimal integer, since both listeners call Integer.parseInt
        // on the selected item.
        quantityOptions = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10");

		ArrayAdapter<String> quantityOptions_adapter = new ArrayAdapter<>(
			requireContext(),
			xmaxsoft.marylandlottery.R.layout.myspin_adet,
			quantityOptions
        );

        countSpinner.setAdapter(quantityOptions_adapter);

        gameImage = view.findViewById(xmaxsoft.marylandlottery.R.id.ivGame);

        // Reset all balls and hide them
        resetBalls();
        // After the reset every ball is hidden and centered; a ball becomes visible only when
        // showBalls is passed a set that contains it.
        for (TextView ball : numberBalls) {
            ball.setGravity(Gravity.CENTER);
            ball.setVisibility(View.INVISIBLE);
        }

        // showBalls and animateBalls start one of these, picked at random, on each ball.
        bounceRotateAnimations = new Animation[] {
            AnimationUtils.loadAnimation(requireContext(), xmaxsoft.marylandlottery.R.anim.bounce_rotate1), // 0
            AnimationUtils.loadAnimation(requireContext(), xmaxsoft.marylandlottery.R.anim.bounce_rotate2), // 1
            AnimationUtils.loadAnimation(requireContext(), xmaxsoft.marylandlottery.R.anim.bounce_rotate3), // 2
            AnimationUtils.loadAnimation(requireContext(), xmaxsoft.marylandlottery.R.anim.bounce_rotate4), // 3
            AnimationUtils.loadAnimation(requireContext(), xmaxsoft.marylandlottery.R.anim.bounce_rotate5), // 4
            AnimationUtils.loadAnimation(requireContext(), xmaxsoft.marylandlottery.R.anim.bounce_rotate6), // 5
			AnimationUtils.loadAnimation(requireContext(), xmaxsoft.marylandlottery.R.anim.bounce_rotate7), // 6
			AnimationUtils.loadAnimation(requireContext(), xmaxsoft.marylandlottery.R.anim.bounce_rotate8), // 7
			AnimationUtils.loadAnimation(requireContext(), xmaxsoft.marylandlottery.R.anim.bounce_rotate9), // 8
			AnimationUtils.loadAnimation(requireContext(), xmaxsoft.marylandlottery.R.anim.bounce_rotate10), // 9
		    AnimationUtils.loadAnimation(requireContext(), xmaxsoft.marylandlottery.R.anim.bounce_rotate11), // 10
		    AnimationUtils.loadAnimation(requireContext(), xmaxsoft.marylandlottery.R.anim.bounce_rotate12), // 11
		};

		// The spin plays once on the play button when the view is built.
		spinAnimation = AnimationUtils.loadAnimation(requireContext(), xmaxsoft.marylandlottery.R.anim.rotate);

        playButton.startAnimation(spinAnimation);

        // Bounce animation for the play button
		buttonBounceAnimation = AnimationUtils.loadAnimation(requireContext(), xmaxsoft.marylandlottery.R.anim.bounce_button);

		// Customize the BounceInterpolator
		BounceInterpolator interpolator = new BounceInterpolator(0.05, 80.0);

        // Set the interpolator to the animation
        buttonBounceAnimation.setInterpolator(interpolator);

        // Read last selected game index from the file
	
		// Check if the file exists inside the internal storage of the app
        dbFile = new File(requireContext().getFilesDir(), dbFileName);

        // On first run there is no file, so the default position is chosen; otherwise the saved
        // position is read and selected.
        if (!dbFile.exists()) {
            gameSpinner.setSelection(defaultGameIndex);
        } else if (dbFile.exists()) {
            try (FileReader fileReader = new FileReader(dbFile);
                 BufferedReader bufferedReader = new BufferedReader(fileReader)) {
				
				// saveSelectedGame writes no newline, so readLine returns the whole stored number,
				// for example "9" for the tenth entry.
				String selectedIndex = bufferedReader.readLine();
				
				// An empty file makes readLine return null and parseInt throw, and a non-numeric
				// line throws too; both reach the catch, which shows a dialog and leaves the
				// spinner at its first entry.
				gameSpinner.setSelection(Integer.parseInt(selectedIndex));
            } catch (Exception ex) {
                // Handle any exceptions that occur during file reading
				showMessage("File Reading Error");
            }
        }

        // Listener for game spinner
		gameSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
				// Runs each time the game spinner reports a selection: it spins the play button,
				// saves the position, resets the balls, then builds the chosen game's layout.
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id){
					playButton.startAnimation(spinAnimation);

					try{
						// Saving first keeps the file in step with the spinner; a write failure is
						// only printed, and the layout change still goes ahead.
						saveSelectedGame(); // Store value in db.mdlt file
					} catch(IOException exception){
						// Handle the IOException here
						exception.printStackTrace();
					}

					String onSelected_GameName = gameSpinner.getSelectedItem().toString();
					// Read for every game, although only the keno branch uses it.
					int onSelected_QuantityVal = Integer.parseInt(countSpinner.getSelectedItem().toString());
					int whichGame = -1;
                    boolean isValid_onSelectedGameName = true;

					// Must come before the per-game coloring below, because resetBalls repaints
					// every ball gray with black text and clears the numbers, which would undo a
					// special ball 6.
					resetBalls(); // Reset the balls whenever spinner value is changed

					// Case labels must match the gameNames strings exactly; a name that matches
					// none sets the flag false, so only the reset above takes effect.
					switch(onSelected_GameName){
						case "Bonus Match 5":
							whichGame = 0;
							break;
						case "Cash4Life":
							whichGame = 1;
							break;
						case "Keno":
							whichGame = 2;
							break;
						case "Mega Millions":
							whichGame = 3;
							break;
						case "Multi-Match":
							whichGame = 4;
							break;
						case "Pick 3 Midday":
							whichGame = 5;
							break;
						case "Pick 3 Evening":
							whichGame = 6;
							break;
						case "Pick 4 Midday":
							whichGame = 7;
							break;
						case "Pick 4 Evening":
							whichGame = 8;
							break;
						case "Powerball":
							whichGame = 9;
							break;
						case "Racetrax":
							whichGame = 10;
							break;
						default:
                            isValid_onSelectedGameName = false;
                            break;
					}

                    if(isValid_onSelectedGameName){
                        switch(whichGame){
                            // Game 0: five balls in row one, sized to five columns, with the
                            // quantity spinner hidden.
                            case 0:
                                // Bonus Match 5
								loadGameImage(gameImage, xmaxsoft.marylandlottery.R.drawable.game_bonusmatch5); // Show game image

                                showBalls(new TextView[]{numberBall1, numberBall2, numberBall3, numberBall4, numberBall5});
								countSpinner.setVisibility(View.INVISIBLE);

                                setRowWidth(rowLayout1,5);
                                break;
                            case 1:
                                // Cash4Life
                                loadGameImage(gameImage, xmaxsoft.marylandlottery.R.drawable.game_cash4life); // Show game image

                                // Games 1, 3 and 9 give ball 6 its own background and white text,
                                // then showAllBalls lays out six balls in row one.
                                numberBall6.setBackgroundResource(xmaxsoft.marylandlottery.R.drawable.ball_green_192_opt); //Special ball color
                                numberBall6.setTextColor(Color.WHITE); //Special ball color

                                showAllBalls();
                                break;
                            case 2:
                                // Keno
								loadGameImage(gameImage, xmaxsoft.marylandlottery.R.drawable.game_keno); // Show game image

								// Keno uses the current quantity, so the layout matches the count
								// that the play button will draw; showBallsForCount also shows the
								// quantity spinner.
								showBallsForCount(onSelected_QuantityVal);
                                break;
                            case 3:
                                // Mega Millions
                                loadGameImage(gameImage, xmaxsoft.marylandlottery.R.drawable.game_megamillions); // Show game image

								numberBall6.setBackgroundResource(xmaxsoft.marylandlottery.R.drawable.ball_orange_192_opt); //Special ball color
                                numberBall6.setTextColor(Color.WHITE); //Special ball color

                                showAllBalls();
                                break;
                            case 4:
                                // Multi-Match
                                loadGameImage(gameImage, xmaxsoft.marylandlottery.R.drawable.game_multimatch); // Show game image

								// Three rows of six balls
                                showBalls(new TextView[]{numberBall1, numberBall2, numberBall3, numberBall4, numberBall5, numberBall6,
                                          numberBall8, numberBall9, numberBall10, numberBall11, numberBall12, numberBall13,
                                          numberBall15, numberBall16, numberBall17, numberBall18, numberBall19, numberBall20});

								countSpinner.setVisibility(View.INVISIBLE);

                                setRowWidth(rowLayout1, 6);
                                setRowWidth(rowLayout2, 6);
                                setRowWidth(rowLayout3, 6);
                                break;
                            case 5:
                                // Pick 3 Midday
								loadGameImage(gameImage, xmaxsoft.marylandlottery.R.drawable.game_pick3_midday); // Show game image

								// Games 5 and 6 share the three-ball layout and differ only in the
								// image shown.
								showPick3Balls();
                                break;
                            case 6:
                                // Pick 3 Evening
								loadGameImage(gameImage, xmaxsoft.marylandlottery.R.drawable.game_pick3_evening); // Show game image

								showPick3Balls();
                                break;
                            case 7:
                                // Pick 4 Midday
								loadGameImage(gameImage, xmaxsoft.marylandlottery.R.drawable.game_pick4_midday); // Show game image

								// Games 7 and 8 share the four-ball layout.
								showPick4Balls();
                                break;
                            case 8:
                                // Pick 4 Evening
								loadGameImage(gameImage, xmaxsoft.marylandlottery.R.drawable.game_pick4_evening); // Show game image

								showPick4Balls();
                                break;
                            case 9:
                                // Powerball
                                loadGameImage(gameImage, xmaxsoft.marylandlottery.R.drawable.game_powerball); // Show game image

								numberBall6.setBackgroundResource(xmaxsoft.marylandlottery.R.drawable.ball_red_192_opt); //Special ball color
                                numberBall6.setTextColor(Color.WHITE); //Special ball color

                                showAllBalls();
                                break;
                            case 10:
                                // Racetrax
                                loadGameImage(gameImage, xmaxsoft.marylandlottery.R.drawable.game_racetrax); // Show game image

								// Game 10 reuses the four-ball layout, and its draw is shown with
								// showPick4Result.
								showPick4Balls();
                                break;
                        }
                    }
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent){
					// Do nothing
				}
			}
        );

        // Listener for play button
		playButton.setOnClickListener(new View.OnClickListener() {
				// Draws numbers for the selected game and writes them into the balls that the
				// selection listener has already made visible; animateBalls only restarts
				// animations and never changes visibility.
				@Override
				public void onClick(View view){
					playButton.startAnimation(buttonBounceAnimation); // Bounce the play button
					int whichGame = -1;
					boolean isValid_onSelectedGameName = true; // Initialize a flag to track validity

					String onSelected_GameName = gameSpinner.getSelectedItem().toString();
					int onSelected_QuantityVal = Integer.parseInt(countSpinner.getSelectedItem().toString());

					// Same name-to-index mapping as the selection listener; the two switches must
					// be kept in step.
					switch(onSelected_GameName){
						case "Bonus Match 5":
							whichGame = 0;
							break;
						case "Cash4Life":
							whichGame = 1;
							break;
						case "Keno":
							whichGame = 2;
							break;
						case "Mega Millions":
							whichGame = 3;
							break;
						case "Multi-Match":
							whichGame = 4;
							break;
						case "Pick 3 Midday":
							whichGame = 5;
							break;
						case "Pick 3 Evening":
							whichGame = 6;
							break;
						case "Pick 4 Midday":
							whichGame = 7;
							break;
						case "Pick 4 Evening":
							whichGame = 8;
							break;
						case "Powerball":
							whichGame = 9;
							break;
						case "Racetrax":
							whichGame = 10;
							break;
						default:
							isValid_onSelectedGameName = false;
							break;
					}
					
					if(isValid_onSelectedGameName){
						switch(whichGame){
							// Five distinct numbers from 1 to 39, sorted so that ball 1 holds the
							// smallest.
							case 0:
								//Bonus Match 5
								// Get random numbers and sort them
								ArrayList<Integer> bonusMatch5Numbers = randomUniqueNumbers(1, 39, 5);
								
								// Display them accordingly
								numberBall1.setText(bonusMatch5Numbers.get(0).toString());
								numberBall2.setText(bonusMatch5Numbers.get(1).toString());
								numberBall3.setText(bonusMatch5Numbers.get(2).toString());
								numberBall4.setText(bonusMatch5Numbers.get(3).toString());
								numberBall5.setText(bonusMatch5Numbers.get(4).toString());

								animateBalls(new TextView[]{numberBall1, numberBall2, numberBall3, numberBall4, numberBall5});
								break;
							case 1:
								//Cash4Life
								ArrayList<Integer> cash4Life_five_numbers = randomUniqueNumbers(1, 60, 5); // min=1, max=60, numCount = 5
								ArrayList<Integer> cash4Life_one_number = randomUniqueNumbers(1, 4, 1); // min=1, max=4, numCount = 1

								showCash4LifeResult(cash4Life_five_numbers, cash4Life_one_number);
								break;
							case 2:
								//Keno
								ArrayList<Integer> kenoNumbers = randomUniqueNumbers(1, 80, onSelected_QuantityVal); // min=1, max=80, numCount = QuantityVal

								if(onSelected_QuantityVal == 1){
									numberBall1.setText(kenoNumbers.get(0).toString());

									animateBalls(new TextView[]{numberBall1});
								} else if(onSelected_QuantityVal == 2){
									numberBall1.setText(kenoNumbers.get(0).toString());
									numberBall2.setText(kenoNumbers.get(1).toString());

									animateBalls(new TextView[]{numberBall1, numberBall2});
								} else if(onSelected_QuantityVal == 3){
									numberBall1.setText(kenoNumbers.get(0).toString());
									numberBall2.setText(kenoNumbers.get(1).toString());
									numberBall3.setText(kenoNumbers.get(2).toString());

									animateBalls(new TextView[]{numberBall1, numberBall2, numberBall3});
								} else if(onSelected_QuantityVal == 4){
									numberBall1.setText(kenoNumbers.get(0).toString());
									numberBall2.setText(kenoNumbers.get(1).toString());
									numberBall3.setText(kenoNumbers.get(2).toString());
									numberBall4.setText(kenoNumbers.get(3).toString());

									animateBalls(new TextView[]{numberBall1, numberBall2, numberBall3, numberBall4});
								} else if(onSelected_QuantityVal == 5){
									numberBall1.setText(kenoNumbers.get(0).toString());
									numberBall2.setText(kenoNumbers.get(1).toString());
									numberBall3.setText(kenoNumbers.get(2).toString());
									numberBall4.setText(kenoNumbers.get(3).toString());
									numberBall5.setText(kenoNumbers.get(4).toString());

									animateBalls(new TextView[]{numberBall1, numberBall2, numberBall3, numberBall4, numberBall5});
								} else if(onSelected_QuantityVal == 6){
									// From six numbers on, the draw is split over two rows: the
									// first values go to balls 1 onward and the rest to balls 8
									// onward, for example 7 gives balls 1–4 and 8–10.
									numberBall1.setText(kenoNumbers.get(0).toString());
									numberBall2.setText(kenoNumbers.get(1).toString());
									numberBall3.setText(kenoNumbers.get(2).toString());
									numberBall8.setText(kenoNumbers.get(3).toString());
									numberBall9.setText(kenoNumbers.get(4).toString());
									numberBall10.setText(kenoNumbers.get(5).toString());

									animateBalls(new TextView[]{numberBall1, numberBall2, numberBall3, numberBall8, numberBall9, numberBall10});
								} else if(onSelected_QuantityVal == 7){
									numberBall1.setText(kenoNumbers.get(0).toString());
									numberBall2.setText(kenoNumbers.get(1).toString());
									numberBall3.setText(kenoNumbers.get(2).toString());
									numberBall4.setText(kenoNumbers.get(3).toString());
									numberBall8.setText(kenoNumbers.get(4).toString());
									numberBall9.setText(kenoNumbers.get(5).toString());
									numberBall10.setText(kenoNumbers.get(6).toString());

									animateBalls(new TextView[]{numberBall1, numberBall2, numberBall3, numberBall4, numberBall8, numberBall9, numberBall10});
								} else if(onSelected_QuantityVal == 8){
									numberBall1.setText(kenoNumbers.get(0).toString());
									numberBall2.setText(kenoNumbers.get(1).toString());
									numberBall3.setText(kenoNumbers.get(2).toString());
									numberBall4.setText(kenoNumbers.get(3).toString());
									numberBall8.setText(kenoNumbers.get(4).toString());
									numberBall9.setText(kenoNumbers.get(5).toString());
									numberBall10.setText(kenoNumbers.get(6).toString());
									numberBall11.setText(kenoNumbers.get(7).toString());

									animateBalls(new TextView[]{numberBall1, numberBall2, numberBall3, numberBall4, numberBall8, numberBall9, numberBall10, numberBall11});
								} else if(onSelected_QuantityVal == 9){
									numberBall1.setText(kenoNumbers.get(0).toString());
									numberBall2.setText(kenoNumbers.get(1).toString());
									numberBall3.setText(kenoNumbers.get(2).toString());
									numberBall4.setText(kenoNumbers.get(3).toString());
									numberBall5.setText(kenoNumbers.get(4).toString());
									numberBall8.setText(kenoNumbers.get(5).toString());
									numberBall9.setText(kenoNumbers.get(6).toString());
									numberBall10.setText(kenoNumbers.get(7).toString());
									numberBall11.setText(kenoNumbers.get(8).toString());

									animateBalls(new TextView[]{numberBall1, numberBall2, numberBall3, numberBall4, numberBall5, numberBall8, numberBall9, numberBall10, numberBall11});
								} else if(onSelected_QuantityVal == 10){
									numberBall1.setText(kenoNumbers.get(0).toString());
									numberBall2.setText(kenoNumbers.get(1).toString());
									numberBall3.setText(kenoNumbers.get(2).toString());
									numberBall4.setText(kenoNumbers.get(3).toString());
									numberBall5.setText(kenoNumbers.get(4).toString());
									numberBall8.setText(kenoNumbers.get(5).toString());
									numberBall9.setText(kenoNumbers.get(6).toString());
									numberBall10.setText(kenoNumbers.get(7).toString());
									numberBall11.setText(kenoNumbers.get(8).toString());
									numberBall12.setText(kenoNumbers.get(9).toString());

									animateBalls(new TextView[]{numberBall1, numberBall2, numberBall3, numberBall4, numberBall5, numberBall8, numberBall9, numberBall10, numberBall11, numberBall12});
								}
								break;
							case 3:
								//Mega Millions
								ArrayList<Integer> megaMillionsNumbers = randomUniqueNumbers(1, 70, 5);
								ArrayList<Integer> megaMillionsNumbers_2 = randomUniqueNumbers(1, 25, 1);

								showCash4LifeResult(megaMillionsNumbers, megaMillionsNumbers_2);
								break;
							case 4:
								//Multi-Match
								ArrayList<Integer> multiMatchNumbers_1 = randomUniqueNumbers(1, 43, 6);
								ArrayList<Integer> multiMatchNumbers_2 = randomUniqueNumbers(1, 43, 6);
								ArrayList<Integer> multiMatchNumbers_3 = randomUniqueNumbers(1, 43, 6);

								numberBall1.setText(multiMatchNumbers_1.get(0).toString());
								numberBall2.setText(multiMatchNumbers_1.get(1).toString());
								numberBall3.setText(multiMatchNumbers_1.get(2).toString());
								numberBall4.setText(multiMatchNumbers_1.get(3).toString());
								numberBall5.setText(multiMatchNumbers_1.get(4).toString());
								numberBall6.setText(multiMatchNumbers_1.get(5).toString());

								numberBall8.setText(multiMatchNumbers_2.get(0).toString());
								numberBall9.setText(multiMatchNumbers_2.get(1).toString());
								numberBall10.setText(multiMatchNumbers_2.get(2).toString());
								numberBall11.setText(multiMatchNumbers_2.get(3).toString());
								numberBall12.setText(multiMatchNumbers_2.get(4).toString());
								numberBall13.setText(multiMatchNumbers_2.get(5).toString());

								numberBall15.setText(multiMatchNumbers_3.get(0).toString());
								numberBall16.setText(multiMatchNumbers_3.get(1).toString());
								numberBall17.setText(multiMatchNumbers_3.get(2).toString());
								numberBall18.setText(multiMatchNumbers_3.get(3).toString());
								numberBall19.setText(multiMatchNumbers_3.get(4).toString());
								numberBall20.setText(multiMatchNumbers_3.get(5).toString());

								animateBalls(new TextView[]{
												 numberBall1, numberBall2, numberBall3, numberBall4, numberBall5, numberBall6,
												 numberBall8, numberBall9, numberBall10, numberBall11, numberBall12, numberBall13,
												 numberBall15, numberBall16, numberBall17, numberBall18, numberBall19, numberBall20
											 });
								break;
							// Case 5 has no statements, so it falls through and shares case 6's
							// three-digit draw.
							case 5:
								//Pick 3 Midday
							case 6:
								//Pick 3 Evening
								ArrayList<Integer> pick3Numbers = randomNumbersWithRepeats(0, 9, 3);

								showPick3Result(pick3Numbers);
								break;
							case 7:
								//Pick 4 Midday
							case 8:
								//Pick 4 Evening
								ArrayList<Integer> pick4Numbers = randomNumbersWithRepeats(0, 9, 4);

								showPick4Result(pick4Numbers);
								break;
							case 9:
								//Powerball
								ArrayList<Integer> powerball_five_numbers = randomUniqueNumbers(1, 69, 5); // min=1, max=69, numCount = 5
								ArrayList<Integer> powerball_one_number = randomUniqueNumbers(1, 26, 1); // min=1, max=26, numCount = 1

								showCash4LifeResult(powerball_five_numbers, powerball_one_number);
								break;
							case 10:
								//Racetrax
								ArrayList<Integer> raceTraxNumbers = randomUniqueNumbers(1, 12, 4);

								showPick4Result(raceTraxNumbers);
								break;
						}
					}
				}
			}
        );

        // Listener for gameSpinnerButton1
        gameSpinnerButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view){
					bounceButton(gameSpinnerButton1);

                    // performClick on the spinner opens its selection list, so this button, the
                    // second one and the game image all give another way to change the game.
                    gameSpinner.performClick();
                }
            }
        );

        // Listener for gameSpinnerButton2
        gameSpinnerButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view){
					bounceButton(gameSpinnerButton2);

                    gameSpinner.performClick();
                }
            }
        );

        // Listener for helpButton
        helpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view){
					bounceButton(helpButton);

                    // Bounces the help button and then opens a dialog with the usage text.
                    showMessage("1. Please tap the game icon to change the game.\n\n2. Please tap the big flag ball in the middle to run the algorithm and display the numbers.");
                }
            }
        );

        // Listener for countSpinner
        countSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
                // Re-lays out the balls only while the keno entry is selected; changing the
                // quantity for any other game has no visible effect.
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id){
                    // Get the selected value from the spinner
                    String onSelected_GameName = gameSpinner.getSelectedItem().toString();

                    // Check if the selected value is "Keno"
                    if(onSelected_GameName == "Keno"){
                        int onSelected_QuantityVal = Integer.parseInt(countSpinner.getSelectedItem().toString());

                        // Clears any drawn numbers through resetBalls, so the new count always
                        // starts blank until play is pressed.
                        showBallsForCount(onSelected_QuantityVal);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent){
                    // Do nothing
                }
            });

        gameImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view){
					// Bounces the image, then opens the game list in the same way as the two
					// spinner buttons.
					bounceImage(gameImage); // Bounce the game image

                    gameSpinner.performClick();
                }
            }
        );

		//For balls
		numberBall1.setOnClickListener(new View.OnClickListener() {
				// Each ball's listener only plays a bounce on that ball; the number it shows stays
				// the same.
				@Override
				public void onClick(View view){
					bounceView(numberBall1); // Bounce the ball
				}
			}
        );

		numberBall2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view){
					bounceView(numberBall2); // Bounce the ball
				}
			}
        );

		numberBall3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view){
					bounceView(numberBall3); // Bounce the ball
				}
			}
        );

		numberBall4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view){
					bounceView(numberBall4); // Bounce the ball
				}
			}
        );

		numberBall5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view){
					bounceView(numberBall5); // Bounce the ball
				}
			}
        );

		numberBall6.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view){
					bounceView(numberBall6); // Bounce the ball
				}
			}
        );

		numberBall7.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view){
					bounceView(numberBall7); // Bounce the ball
				}
			}
        );

		numberBall8.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view){
					bounceView(numberBall8); // Bounce the ball
				}
			}
        );

		numberBall9.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view){
					bounceView(numberBall9); // Bounce the ball
				}
			}
        );

		numberBall10.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view){
					bounceView(numberBall10); // Bounce the ball
				}
			}
        );

		numberBall11.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view){
					bounceView(numberBall11); // Bounce the ball
				}
			}
        );

		numberBall12.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view){
					bounceView(numberBall12); // Bounce the ball
				}
			}
        );

		numberBall13.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view){
					bounceView(numberBall13); // Bounce the ball
				}
			}
        );

		numberBall14.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view){
					bounceView(numberBall14); // Bounce the ball
				}
			}
        );

		numberBall15.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view){
					bounceView(numberBall15); // Bounce the ball
				}
			}
        );

		numberBall16.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view){
					bounceView(numberBall16); // Bounce the ball
				}
			}
        );

		numberBall17.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view){
					bounceView(numberBall17); // Bounce the ball
				}
			}
        );

		numberBall18.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view){
					bounceView(numberBall18); // Bounce the ball
				}
			}
        );

		numberBall19.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view){
					bounceView(numberBall19); // Bounce the ball
				}
			}
        );

		numberBall20.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view){
					bounceView(numberBall20); // Bounce the ball
				}
			}
        );

		numberBall21.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view){
					bounceView(numberBall21); // Bounce the ball
				}
			}
        );

        // Listeners keep references to the bound fields, so the fields stay in use for as long as
        // this view exists.
        return view;
    }

    /**
     * Shows the quantity spinner, clears every ball and lays out count balls: 1–5 in row one, and
     * 6–10 split between row one (balls 1–5) and row two (balls 8–12), with row one taking the
     * larger half, for example 9 gives 5 and 4. A count outside 1–10 only resets colors and text
     * and leaves visibility and widths as they were.
     */
    public void showBallsForCount(int count){
        countSpinner.setVisibility(View.VISIBLE);
        resetBalls();

        if(count == 1){
            setRowWidth(rowLayout1, 1);

            showBalls(new TextView[]{numberBall1});
        } else if(count == 2){
            setRowWidth(rowLayout1, 2);

            showBalls(new TextView[]{numberBall1, numberBall2});
        } else if(count == 3){
            setRowWidth(rowLayout1, 3);

            showBalls(new TextView[]{numberBall1, numberBall2, numberBall3});
        } else if(count == 4){
            setRowWidth(rowLayout1, 4);

            showBalls(new TextView[]{numberBall1, numberBall2, numberBall3, numberBall4});
        } else if(count == 5){
            setRowWidth(rowLayout1, 5);

            showBalls(new TextView[]{numberBall1, numberBall2, numberBall3, numberBall4, numberBall5});
        } else if(count == 6){
            // Six is split evenly, three per row, using balls 1–3 and 8–10.
            setRowWidth(rowLayout1, 3);
            setRowWidth(rowLayout2, 3);

            showBalls(new TextView[]{numberBall1, numberBall2, numberBall3, numberBall8, numberBall9, numberBall10});
        } else if(count == 7){
            setRowWidth(rowLayout1, 4);
            setRowWidth(rowLayout2, 3);

            showBalls(new TextView[]{numberBall1, numberBall2, numberBall3, numberBall4, numberBall8, numberBall9, numberBall10});
        } else if(count == 8){
            setRowWidth(rowLayout1, 4);
            setRowWidth(rowLayout2, 4);

            showBalls(new TextView[]{numberBall1, numberBall2, numberBall3, numberBall4,
                      numberBall9, numberBall8, numberBall9, numberBall10, numberBall11});
        } else if(count == 9){
            setRowWidth(rowLayout1, 5);
            setRowWidth(rowLayout2, 4);

            showBalls(new TextView[]{numberBall1, numberBall2, numberBall3, numberBall4, numberBall5,
                      numberBall8, numberBall9, numberBall10, numberBall11});
        } else if(count == 10){
            setRowWidth(rowLayout1, 5);
            setRowWidth(rowLayout2, 5);

            showBalls(new TextView[]{numberBall1, numberBall2, numberBall3, numberBall4, numberBall5,
                      numberBall8, numberBall9, numberBall10, numberBall11, numberBall12});
        }
    }

    /**
     * Three-ball layout in row one with the quantity spinner hidden; used by games 5 and 6.
     */
    public void showPick3Balls(){
        countSpinner.setVisibility(View.INVISIBLE);

        setRowWidth(rowLayout1,3); //Width of the balls

        showBalls(new TextView[]{numberBall1, numberBall2, numberBall3});
    }

	/**
	 * Needs at least three values; they are written to balls 1–3 in list order, then animated.
	 */
	public void showPick3Result(ArrayList<Integer> pick3Numbers){
        numberBall1.setText(pick3Numbers.get(0).toString());
        numberBall2.setText(pick3Numbers.get(1).toString());
        numberBall3.setText(pick3Numbers.get(2).toString());

        animateBalls(new TextView[]{numberBall1, numberBall2, numberBall3});
    }

    /**
     * Four-ball layout in row one with the quantity spinner hidden; used by games 7, 8 and 10.
     */
    public void showPick4Balls(){
        countSpinner.setVisibility(View.INVISIBLE);

        setRowWidth(rowLayout1,4); //Width of the balls

        showBalls(new TextView[]{numberBall1, numberBall2, numberBall3, numberBall4});
    }

	/**
	 * Needs at least four values, written to balls 1–4 in list order.
	 */
	public void showPick4Result(ArrayList<Integer> pick4Numbers){
        numberBall1.setText(pick4Numbers.get(0).toString());
        numberBall2.setText(pick4Numbers.get(1).toString());
        numberBall3.setText(pick4Numbers.get(2).toString());
        numberBall4.setText(pick4Numbers.get(3).toString());

        animateBalls(new TextView[]{numberBall1, numberBall2, numberBall3, numberBall4});
    }

	/**
	 * Sets the row width to 50 dp per column, converted to pixels; the layout must already have
	 * LayoutParams, which it gets from inflation.
	 */
	public final void setRowWidth(LinearLayout layout, int columns){
        ViewGroup.LayoutParams params = layout.getLayoutParams();

		// Convert dp to pixels based on the current screen density
        int densityDpi = requireContext().getResources().getDisplayMetrics().densityDpi;
        // densityDpi divided by the 160 dpi baseline gives the dp-to-pixel scale, for example 480
        // dpi gives 3.0, so 6 columns give round(300 × 3.0) = 900 px.
        float density = densityDpi / 160f;
        int pixelsPerColumn = Math.round((50 * columns) * density);
        params.width = pixelsPerColumn;

        layout.setLayoutParams(params);
    }

	/**
	 * Makes exactly the given balls visible and starts a random bounce-rotate animation on each;
	 * colors and text are left as they are.
	 */
	public final void showBalls(TextView[] balls){
        // Hide all balls initially
        for(TextView ball : numberBalls){
            // Hiding and stopping every ball first ensures that balls from the previous game's
            // layout do not stay on screen.
            ball.setVisibility(View.INVISIBLE);
			ball.clearAnimation();
        }

        // Show the specified balls and start the animation
        for(TextView ball : balls){
            ball.setVisibility(View.VISIBLE);

			// Generate a random number between 0 to 11 to determine the animation index
            int randomIndex = new Random().nextInt(bounceRotateAnimations.length);

            // Start the animation at the random index
            ball.startAnimation(bounceRotateAnimations[randomIndex]);
        }
    }

    /**
     * Six balls in row one at a six-column width; it does not reset colors, so a special ball 6
     * set just before the call keeps its color.
     */
    public void showAllBalls(){
        countSpinner.setVisibility(View.INVISIBLE);

        setRowWidth(rowLayout1,6); //Width of the balls

        // Show all the balls
        showBalls(new TextView[]{numberBall1, numberBall2, numberBall3, numberBall4, numberBall5, numberBall6});
    }

	/**
	 * Rejection sampling: it draws values in [min, max], keeps only those not yet in the list,
	 * stops once count distinct values are held, then sorts them in ascending order. The loop ends
	 * only if count is no greater than max − min + 1, and since the body runs before the test, a
	 * count of zero or less still returns one value.
	 */
	public final ArrayList<Integer> randomUniqueNumbers(int min, int max, int count){
		// The function generates count numbers between min (inclusive) and max (inclusive)
		// and returns them as a list.
		// It ensures that there's no repetition of generated numbers in the returned list.

		// Create an ArrayList to store unique generated integers
		ArrayList<Integer> uniqueValues = new ArrayList<Integer>();

		Random rand = new Random();

		// Ensure repetition bypass
		int uniqueCount = 0;

		do {
			// nextInt takes an exclusive bound, so max − min + 1 followed by + min covers both
			// ends, for example min 1 and max 39 give nextInt(39) + 1, which is 1 to 39. If max is
			// below min the bound is not positive and nextInt throws IllegalArgumentException.
			int randomNum = rand.nextInt((max - min) + 1) + min;

			// Check if the generated number is unique
			if(!uniqueValues.contains(randomNum)){
				uniqueValues.add(randomNum);
				uniqueCount++;
			}
		} while(uniqueCount < count);

		// Sort the list in ascending order
		Collections.sort(uniqueValues);

		// Return the list
		return uniqueValues;
	}

	/**
	 * Draws count independent values in [min, max] that may repeat and keeps them in draw order,
	 * with no sort.
	 */
	public ArrayList<Integer> randomNumbersWithRepeats(int min, int max, int count) {
		// The function generates count numbers between min (inclusive) and max (inclusive)
		// and returns them as a list.
		
		// Create an ArrayList to store the generated integers
        ArrayList<Integer> randomValues = new ArrayList<Integer>();

        Random rand = new Random();

        // No need for repetition bypass in this case
        int repeatCount = 0;
        do {
            int randomNum = rand.nextInt((max - min) + 1) + min;
            randomValues.add(randomNum);
        } while(++repeatCount < count);
		
		// Return the list
		return randomValues;
	}

    /**
     * Needs at least five values in firstFiveNumbers and one in sixthNumber. Extra values are
     * ignored.
     */
    public void showCash4LifeResult(ArrayList<Integer> firstFiveNumbers, ArrayList<Integer> sixthNumber){
        // Puts the five values into balls 1–5 and the single value into ball 6; used for games 1,
        // 3 and 9.
        numberBall1.setText(firstFiveNumbers.get(0).toString());
        numberBall2.setText(firstFiveNumbers.get(1).toString());
        numberBall3.setText(firstFiveNumbers.get(2).toString());
        numberBall4.setText(firstFiveNumbers.get(3).toString());
        numberBall5.setText(firstFiveNumbers.get(4).toString());
        numberBall6.setText(sixthNumber.get(0).toString());

        animateBalls(new TextView[]{numberBall1, numberBall2, numberBall3, numberBall4, numberBall5, numberBall6});
    }

    /**
     * Restores every ball to a gray background, black text and no number; visibility is left
     * unchanged, and this also removes ball 6's special color.
     */
    public final void resetBalls(){
        for (TextView ball : numberBalls) {
			ball.setBackgroundResource(xmaxsoft.marylandlottery.R.drawable.ball_gray_192_opt);
            ball.setTextColor(Color.BLACK);
            ball.setText("");
        }
    }

    /**
     * Loads a new Animation on each call instead of reusing buttonBounceAnimation, with the same
     * interpolator settings.
     */
    public final void bounceImage(ImageView imageView){
		// Bounce the imageview
		Animation bounceImageAnimation = AnimationUtils.loadAnimation(requireContext(), xmaxsoft.marylandlottery.R.anim.bounce_button);

		// Customize the bounce interpolator
		BounceInterpolator imageInterpolator = new BounceInterpolator(0.05, 80.0);

		// Set the interpolator to the image animation
		bounceImageAnimation.setInterpolator(imageInterpolator);
		imageView.startAnimation(bounceImageAnimation);
	}

    public final void animateBalls(TextView[] balls){
		// Start the animation at each ball
		for(TextView ball : balls){
			int randomIndex = new Random().nextInt(bounceRotateAnimations.length);
			ball.startAnimation(bounceRotateAnimations[randomIndex]);
		}
    }

    /**
     * Decodes the drawable into a bitmap, retrying with a larger inSampleSize each time an
     * OutOfMemoryError is thrown, then shows it and bounces the image.
     */
    public void loadGameImage(ImageView image, int resReference){
		// Load the selected image from resources into ImageView
        Resources resources = getResources();

		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;

		// Tries sample sizes 1, 2, 3 and so on up to 32; a larger inSampleSize makes BitmapFactory
		// return a smaller bitmap that needs less memory.
		while(options.inSampleSize <= 32){ // Assuming a maximum sample size of 32
            try{
                bitmap = BitmapFactory.decodeResource(resources, resReference, options);
                Log.d("tag_log", "Decoded successfully for sampleSize " + options.inSampleSize);

                // Any return from decodeResource ends the loop, including a null result when no
                // exception is thrown.
                break; //Break out of loop on success
            } catch(OutOfMemoryError e){
				Log.e("tag_log", "outOfMemoryError while reading file for sampleSize "+ options.inSampleSize + " retrying with higher value");

				options.inSampleSize++;
            }
        }

		// If every attempt failed, bitmap is still null and the ImageView shows nothing.
		image.setImageBitmap(bitmap);
		bounceImage(image); //bounce the imageview
    }

    /**
     * Same fresh animation and interpolator as bounceImage, applied to a button.
     */
    public void bounceButton(ImageButton imageButton){
		// Bounce the imagebutton
		Animation bounceButtonAnimation = AnimationUtils.loadAnimation(requireContext(), xmaxsoft.marylandlottery.R.anim.bounce_button);

		// Customize the bounce interpolator
		BounceInterpolator buttonInterpolator = new BounceInterpolator(0.05, 80.0);

		// Set the interpolator to the button animation
		bounceButtonAnimation.setInterpolator(buttonInterpolator);
		imageButton.startAnimation(bounceButtonAnimation);
    }

    /**
     * Same fresh animation and interpolator as bounceImage, applied to a ball.
     */
    public void bounceView(TextView textView){
		// Bounce the textview
		Animation bounceViewAnimation = AnimationUtils.loadAnimation(requireContext(), xmaxsoft.marylandlottery.R.anim.bounce_button);

		// Customize the bounce interpolator
		BounceInterpolator viewInterpolator = new BounceInterpolator(0.05, 80.0);

		// Set the interpolator to the view animation
		bounceViewAnimation.setInterpolator(viewInterpolator);
		textView.startAnimation(bounceViewAnimation);
    }

    /**
     * Builds a dialog from the fragment's context; the OK button has a null listener, so it only
     * dismisses, and the back key can also dismiss it because the dialog is cancelable.
     */
    public final void showMessage(String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setMessage(message);
        builder.setPositiveButton("OK", null);
        builder.setCancelable(true); // Set it to cancelable
        builder.create().show();
    }

    /**
     * Overwrites the file with the spinner's current position as decimal text and no newline,
     * which is the format onCreateView reads back with readLine and parseInt. requireContext means
     * it throws if the fragment is not attached.
     */
    public void saveSelectedGame() throws IOException{
		// Create the db file object
		dbFile = new File(requireContext().getFilesDir(), dbFileName);

		String selectedIndex_str = Integer.toString(gameSpinner.getSelectedItemPosition()).trim();

		// FileWriter truncates an existing file, so the file only ever holds the latest position.
		FileWriter writer = new FileWriter(dbFile);

		writer.write(selectedIndex_str);

		writer.close();
    }
	
}
