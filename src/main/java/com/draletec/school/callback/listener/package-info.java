package com.draletec.school.callback.listener;
