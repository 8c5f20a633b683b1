package io.github.dalbetor.relay.contract.sms
