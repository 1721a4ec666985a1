/*
 * Holds the current user's profile, token and loading flag; the profile is exposed read-only
 * through LiveData, while token and loading are Compose state that callers may also write
 * directly.
 */
package com.vellebex.installer.viewModels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class UserViewModel : ViewModel() {
    /**
     * Only setUser and clearUser write this; assigning value must happen on the main thread, and
     * null means no user.
     */
    private val _userProfile = MutableLiveData<UserProfile?>()
    val userProfile: LiveData<UserProfile?> get() = _userProfile
    val token: MutableState<String> =  mutableStateOf("")
    val isLoading: MutableState<Boolean> = mutableStateOf(false)

    fun setLoading(isLoading : Boolean) {
        this.isLoading.value = isLoading
    }

    fun setToken(token: String) {
        this.token.value = token
    }

    fun setUser(newUserProfile: UserProfile) {
        _userProfile.value = newUserProfile
    }

    fun clearUser() {
        _userProfile.value = null
    }

    fun clearToken() {
        token.value = ""
    }


}
