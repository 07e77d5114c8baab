/*
 * Builds a dial pad whose on-screen keys, backspace and clear button edit the dial_to text field
 * by sending it synthetic key events or new text, and whose call button hands the trimmed address
 * to callLisenter. onCreateView inflates the layout, and configListener binds every control to one
 * of three shared listeners while storing editText, deleteAll and dialToDel for later use. Each
 * text change runs mWatcher, which refreshes the clear button icon and then calls the
 * onDialerTextChanged hook. The system soft keyboard is hidden by default and is shown only when
 * the keyboard button is pressed.
 */
package com.rallavex.cmad.mobile.android.room;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.rallavex.cmad.mobile.android.TouchEventBlocker;
import com.rallavex.cmad.mobile.android.tablet.FragBase;
import com.rallavex.cmad.mobile.android.util.Utils;
import com.rallavex.cmad.mobile.base.R;

public class SimpleDialerFragment extends FragBase {
    protected EditText editText;
    protected ImageButton dialToDel;
    protected ImageView deleteAll;
    /**
     * Routes clicks by view id. The clear case looks up dial_to through the activity and sets
     * empty text, which fires mWatcher and switches the clear icon to its disabled image.
     */
    protected View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.dial_to:
                    hideSoftKey();
                    break;
                case R.id.soft_keyboard:
                    onKeyboardBtnClick();
                    break;
                case R.id.dialer_txt_delete_all:
                    EditText edit = (EditText) (getActivity()
                            .findViewById(R.id.dial_to));
                    edit.setText("");
                    break;
                case R.id.to_call:
                    onCallBtnClick(v);
                    break;
                // Touch taps on the backspace button do not reach this case, because longClick
                // consumes every touch event on that button.
                case R.id.calculator_backspace:
                    onBackspaceClick(v);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Maps a keypad button's label to a key code and sends dial_to a down/up pair, so the EditText
     * inserts the character at its cursor as if it were typed. The target is found through the
     * button's root view.
     */
    protected View.OnClickListener numListener = new View.OnClickListener() {
        @Override
        public void onClick(View keyButton) {
            View dialTo = keyButton.getRootView().findViewById(
                    R.id.dial_to);
            String keyLabel = ((Button) keyButton).getText().toString();
            int keyCode = 0;
            if (keyLabel.contentEquals("0")) {
                keyCode = KeyEvent.KEYCODE_0;
            } else if (keyLabel.contentEquals("1")) {
                keyCode = KeyEvent.KEYCODE_1;
            } else if (keyLabel.contentEquals("2")) {
                keyCode = KeyEvent.KEYCODE_2;
            } else if (keyLabel.contentEquals("3")) {
                keyCode = KeyEvent.KEYCODE_3;
            } else if (keyLabel.contentEquals("4")) {
                keyCode = KeyEvent.KEYCODE_4;
            } else if (keyLabel.contentEquals("5")) {
                keyCode = KeyEvent.KEYCODE_5;
            } else if (keyLabel.contentEquals("6")) {
                keyCode = KeyEvent.KEYCODE_6;
            } else if (keyLabel.contentEquals("7")) {
                keyCode = KeyEvent.KEYCODE_7;
            } else if (keyLabel.contentEquals("8")) {
                keyCode = KeyEvent.KEYCODE_8;
            } else if (keyLabel.contentEquals("9")) {
                keyCode = KeyEvent.KEYCODE_9;
            } else if (keyLabel.contentEquals(".")) {
                keyCode = KeyEvent.KEYCODE_PERIOD;
            } else if (keyLabel.contentEquals("#")) {
                keyCode = KeyEvent.KEYCODE_POUND;
            } else {
                keyCode = KeyEvent.KEYCODE_PERIOD;
            }
            if (keyCode != 0) {
                dialTo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                        keyCode));
                dialTo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
            }
        }
    };
    /**
     * Repeats deletion while backspace is held: each DOWN or MOVE event deletes one more character
     * once the press has lasted longer than 200 ms times the deletions already made.
     */
    View.OnTouchListener longClick = new View.OnTouchListener() {
        // Counts the deletions in the current press; ACTION_UP resets it to 0, so each new press
        // starts over.
        long delCount = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN
                    || event.getAction() == MotionEvent.ACTION_MOVE) {
                long len = SystemClock.uptimeMillis() - event.getDownTime();
                // len is measured from the press's down time. With delCount 0, the first event
                // with len above 0 ms deletes and raises delCount to 1. The next deletion waits
                // until the press passes 200 ms, and the third until it passes 400 ms.
                if (len > 200 * delCount) {
                    delCount = delCount + 1;
                    EditText toAddress = (EditText) v.getRootView().findViewById(
                            R.id.dial_to);
                    if (toAddress != null) {
                        toAddress.dispatchKeyEvent(new KeyEvent(
                                KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                        toAddress.dispatchKeyEvent(new KeyEvent(
                                KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                    }
                }
                // The pressed icon is set on every DOWN or MOVE, whether or not a character was
                // deleted.
                dialToDel.setImageResource(R.drawable.dialer_del_click);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                delCount = 0;
                dialToDel.setImageResource(R.drawable.dialer_del);
            }
            // Returning true consumes the event, so Android skips the button's own onTouchEvent,
            // including its click detection.
            return true;
        }
    };
    /**
     * Only afterTextChanged acts, and it runs after every edit from any source: key events,
     * setText or the soft keyboard.
     */
    protected TextWatcher mWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The icon is updated before the hook runs, so subclasses see the final button state.
            setDelAllBtnBackground();
            onDialerTextChanged();
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Hiding the soft keyboard by default leaves the on-screen keypad as the input;
        // onKeyboardBtnClick opens it on request.
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Empty or whitespace-only input shows the ADDR_NEEDED alert and starts nothing. Otherwise the
     * trimmed address, e.g. "  1234 " becoming "1234", goes to callLisenter if one is set and is
     * silently dropped if none is.
     */
    protected void onCallBtnClick(View v) {
        String dialNumber = editText.getText().toString();
        if (dialNumber != null) {
            dialNumber = dialNumber.trim();
        }
        if (dialNumber == null || dialNumber.isEmpty()) {
            Utils.alert(getActivity(), getActivity().getString(R.string.ADDR_NEEDED));
        } else {
            OnClickCallLisenter.CallInfo callInfo = new OnClickCallLisenter.CallInfo();
            callInfo.setAddres(dialNumber);
            if(callLisenter != null){
                callLisenter.onClickCall(callInfo);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialer_layout, container, false);
        // configListener must run before the view is used, since it assigns editText, deleteAll
        // and dialToDel, which the listeners and mWatcher read.
        configListener(v);
        addTouchEventBlocker(v);
        return v;
    }

    protected void addTouchEventBlocker(View v) {
        View dialer = v.findViewById(R.id.dialer_Dialog);
        dialer.setOnTouchListener(new TouchEventBlocker());
    }

    protected void configListener(View root) {
        editText = (EditText) root.findViewById(R.id.dial_to);
        editText.setOnClickListener(listener);
        editText.addTextChangedListener(mWatcher);
        // The view is cast to ImageButton but kept in an ImageView field, which needs only
        // setImageResource.
        deleteAll = (ImageButton) root.findViewById(R.id.dialer_txt_delete_all);
        deleteAll.setOnClickListener(listener);
        Button num0 = (Button) root.findViewById(R.id.keypad_number0);
        num0.setOnClickListener(numListener);
        Button num1 = (Button) root.findViewById(R.id.keypad_number1);
        num1.setOnClickListener(numListener);
        Button num2 = (Button) root.findViewById(R.id.keypad_number2);
        num2.setOnClickListener(numListener);
        Button num3 = (Button) root.findViewById(R.id.keypad_number3);
        num3.setOnClickListener(numListener);
        Button num4 = (Button) root.findViewById(R.id.keypad_number4);
        num4.setOnClickListener(numListener);
        Button num5 = (Button) root.findViewById(R.id.keypad_number5);
        num5.setOnClickListener(numListener);
        Button num6 = (Button) root.findViewById(R.id.keypad_number6);
        num6.setOnClickListener(numListener);
        Button num7 = (Button) root.findViewById(R.id.keypad_number7);
        num7.setOnClickListener(numListener);
        Button num8 = (Button) root.findViewById(R.id.keypad_number8);
        num8.setOnClickListener(numListener);
        Button num9 = (Button) root.findViewById(R.id.keypad_number9);
        num9.setOnClickListener(numListener);
        // Period and comma buttons share numListener; the label-to-key mapping there decides what
        // each one types.
        Button keypad_period = (Button) root.findViewById(R.id.keypad_period);
        keypad_period.setOnClickListener(numListener);
        Button keypad_comma = (Button) root.findViewById(R.id.keypad_comma);
        keypad_comma.setOnClickListener(numListener);
        ImageButton soft_keyboard = (ImageButton) root.findViewById(R.id.soft_keyboard);
        soft_keyboard.setOnClickListener(listener);
        ImageButton to_call = (ImageButton) root.findViewById(R.id.to_call);
        to_call.setOnClickListener(listener);
        // Backspace gets both a click and a touch listener; longClick handles the touch presses.
        dialToDel = (ImageButton) root.findViewById(R.id.calculator_backspace);
        dialToDel.setOnClickListener(listener);
        dialToDel.setOnTouchListener(longClick);
    }

    /**
     * Sends one DEL down/up pair, so the EditText removes the character before the cursor or the
     * current selection. Nothing happens if dial_to is not found under the root view.
     */
    public void onBackspaceClick(View btn) {
        EditText toAddress = (EditText) btn.getRootView().findViewById(
                R.id.dial_to);
        if (toAddress != null) {
            toAddress.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_DEL));
            toAddress.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
                    KeyEvent.KEYCODE_DEL));
        }
    }

    public void onKeyboardBtnClick() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            EditText uiTo = (EditText) getActivity().findViewById(
                    R.id.dial_to);
            // Focus comes first because showSoftInput targets this view, and SHOW_FORCED shows the
            // keyboard despite the hidden mode set in onAttach.
            uiTo.requestFocus();
            imm.showSoftInput(uiTo, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Empty text shows the disabled clear icon; any other text, including spaces only, shows the
     * active style.
     */
    private void setDelAllBtnBackground() {
        String str = editText.getText().toString();
        if (str.equals("")) {
            deleteAll.setImageResource(R.drawable.dialer_del_all_disable);
        } else {
            deleteAll.setImageResource(R.drawable.dialer_delete_all_style);
        }
    }
    
    // Hook method
    protected void onDialerTextChanged() {
    }
}
