/*
 * Exposes the repository's connectivity flow to the UI as LiveData, collected only while observed.
 */
package com.vellebex.installer.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

class ConnectivityViewModel(connectivityRepository: ConnectivityRepository) : ViewModel() {
    val isOnline: LiveData<Boolean> = connectivityRepository.isConnected.asLiveData()
}
