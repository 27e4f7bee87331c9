/*
 * Declares an empty Serializable class whose instances carry no state.
 */
package com.DalvaVo.campus.modle;

import java.io.Serializable;

public class UserPost implements Serializable {
}
