{"fileno": "1", "NoOfFiles": "1",
 "commlines": [{"event": "FOUR", "ballno": "45.2", "commtxt": "Cummins to Kohli, FOUR, driven through covers"},
               {"event": "", "ballno": "45.1", "commtxt": "Cummins to Kohli, no run"}]}
