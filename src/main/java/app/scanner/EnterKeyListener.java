/*
 * Consumes the key-down event of the Enter key and hides the soft keyboard from the fragment's
 * value field. Every other key, and the Enter key-up event, returns false, so normal handling
 * continues for them.
 */
package app.scanner;

import android.view.KeyEvent;
import android.view.View;

import app.util.AppUtils;

public final class EnterKeyListener 
	implements View.OnKeyListener 
{
	public final CardPresentationFragment fragment;
    
	public EnterKeyListener( final CardPresentationFragment cardPresentationFragment ) 
	{
		fragment = cardPresentationFragment;
	}

	@Override
	public final boolean onKey( final View v, final int keyCode, final KeyEvent keyEvent ) 
	{
		if ( keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER )
			{
                AppUtils.hideKeyboardFromView( fragment.getActivity(), fragment.binding.valueEditText );

    	        return true;
			}

		return false;
	}
}
