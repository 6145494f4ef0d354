package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.pin.Pin;

/**
 * A pin of the installation, which the user may rename and whose outputs may be set.
 */
public interface ModifiablePin extends Pin
{
}
